/*
 * Builds an SdkSession for the graph: get() reads the game info and the user config store from
 * their providers and passes them, in that order, to the SdkSession constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.SdkSession;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Calls the SdkSession @Inject constructor with GameInfo and the user config store.
 */
public final class SdkSessionFactory implements Factory<SdkSession> {
  /**
   * Asked on every get(); whether the same GameInfo comes back depends on its binding.
   */
  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider;

  public SdkSessionFactory(Provider<GameInfo> gameInfoProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.gameInfoProvider = gameInfoProvider;
    this.userConfigProvider = userConfigProvider;
  }

  @Override
  public SdkSession get() {
    // Both providers are asked on each call, so every get() makes a new SdkSession.
    return newInstance(gameInfoProvider.get(), userConfigProvider.get());
  }

  public static SdkSessionFactory create(Provider<GameInfo> gameInfoProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new SdkSessionFactory(gameInfoProvider, userConfigProvider);
  }

  /**
   * Direct construction for callers that already hold both values, without providers.
   */
  public static SdkSession newInstance(GameInfo gameInfo, SecureDataStoreSerializer<UserConfig> userConfig) {
    return new SdkSession(gameInfo, userConfig);
  }
}
