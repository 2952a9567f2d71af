/*
 * Builds Analytics objects for Dagger. It holds providers for a GameInfo, a StringToListUseCase
 * and a TrackingConfig store. Each get() takes one value from each provider and passes them, in
 * that order, to the Analytics constructor. The static create wraps providers in a factory, and
 * newInstance builds straight from values a caller already holds.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.analytic.Analytics;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class AnalyticsFactory2 implements Factory<Analytics> {
  /**
   * The providers are queried only inside get(), so each Analytics receives whatever the providers
   * supply at that moment, not what they held when the factory was built.
   */
  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<StringToListUseCase> stringToListUseCaseProvider;

  private final Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigProvider;

  public AnalyticsFactory2(Provider<GameInfo> gameInfoProvider,
      Provider<StringToListUseCase> stringToListUseCaseProvider,
      Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigProvider) {
    this.gameInfoProvider = gameInfoProvider;
    this.stringToListUseCaseProvider = stringToListUseCaseProvider;
    this.trackingConfigProvider = trackingConfigProvider;
  }

  @Override
  public Analytics get() {
    // Arguments are fetched left to right, gameInfo first, which matches the parameter order of
    // newInstance.
    return newInstance(gameInfoProvider.get(), stringToListUseCaseProvider.get(), trackingConfigProvider.get());
  }

  public static AnalyticsFactory2 create(Provider<GameInfo> gameInfoProvider,
      Provider<StringToListUseCase> stringToListUseCaseProvider,
      Provider<SecureDataStoreSerializer<TrackingConfig>> trackingConfigProvider) {
    return new AnalyticsFactory2(gameInfoProvider, stringToListUseCaseProvider, trackingConfigProvider);
  }

  /**
   * Bypasses the providers; the values go straight to the Analytics constructor with no checks of
   * their own.
   */
  public static Analytics newInstance(GameInfo gameInfo, StringToListUseCase stringToListUseCase,
      SecureDataStoreSerializer<TrackingConfig> trackingConfig) {
    return new Analytics(gameInfo, stringToListUseCase, trackingConfig);
  }
}
