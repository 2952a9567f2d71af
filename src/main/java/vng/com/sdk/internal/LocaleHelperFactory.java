/*
 * Dagger factory that builds a LocaleHelper from two providers. The constructor and create() only
 * store the providers. get() asks each provider for its value, in constructor order, and passes
 * both to newInstance(). Each get() builds a new LocaleHelper, so any sharing of the game config
 * store or activity provider comes from those providers' own scopes, not from this class.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.helper.locale.LocaleHelper;

/**
 * Builds the LocaleHelper from the game config store and the activity provider.
 */
public final class LocaleHelperFactory implements Factory<LocaleHelper> {
  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider;

  private final Provider<ActivityProvider> activityProviderProvider;

  public LocaleHelperFactory(Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider, Provider<ActivityProvider> activityProviderProvider) {
    this.gameConfigProvider = gameConfigProvider;
    this.activityProviderProvider = activityProviderProvider;
  }

  @Override
  public LocaleHelper get() {
    return newInstance(gameConfigProvider.get(), activityProviderProvider.get());
  }

  public static LocaleHelperFactory create(Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider, Provider<ActivityProvider> activityProviderProvider) {
    return new LocaleHelperFactory(gameConfigProvider, activityProviderProvider);
  }

  /**
   * Static path for callers that already hold both values and need no Provider.
   */
  public static LocaleHelper newInstance(SecureDataStoreSerializer<GameConfig> gameConfig, ActivityProvider activityProvider) {
    return new LocaleHelper(gameConfig, activityProvider);
  }
}
