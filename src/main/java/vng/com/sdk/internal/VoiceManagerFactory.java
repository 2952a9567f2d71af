/*
 * Dagger factory that makes a new VoiceManager from the GameInfo and a UserConfig serializer each
 * time get is called. Both inputs come from providers read at call time. newInstance holds the
 * constructor call, so code outside the graph can build one from values it already has.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.VoiceManager;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class VoiceManagerFactory implements Factory<VoiceManager> {
  private final Provider<GameInfo> gameInfoProvider;

  /**
   * Serializer for UserConfig data, passed to the VoiceManager constructor as its second argument.
   */
  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public VoiceManagerFactory(Provider<GameInfo> gameInfoProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.gameInfoProvider = gameInfoProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public VoiceManager get() {
    return newInstance(gameInfoProvider.get(), helperProvider.get());
  }

  public static VoiceManagerFactory create(Provider<GameInfo> gameInfoProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    return new VoiceManagerFactory(gameInfoProvider, helperProvider);
  }

  public static VoiceManager newInstance(GameInfo gameInfo,
      SecureDataStoreSerializer<UserConfig> helper) {
    return new VoiceManager(gameInfo, helper);
  }
}
