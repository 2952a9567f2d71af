/*
 * Builds a CleverTapTracker from the CleverTap client and the game info each time get() is called.
 * The static create and newInstance let graph code build the factory or the tracker directly.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.analytic.CleverTapTracker;
import vng.com.sdk.internal.core.data.models.GameInfo;

/**
 * Calls the CleverTapTracker @Inject constructor; the client comes from
 * AnalyticsModuleCleverTapClientFactory and may be null.
 */
public final class CleverTapTrackerFactory implements Factory<CleverTapTracker> {
  /**
   * Typed as Object, so the client reaches the tracker without a compile-time type. Its value may
   * be null.
   */
  private final Provider<Object> cleverTapAPIProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public CleverTapTrackerFactory(Provider<Object> cleverTapAPIProvider, Provider<GameInfo> gameInfoProvider) {
    this.cleverTapAPIProvider = cleverTapAPIProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public CleverTapTracker get() {
    // Both providers are asked again on every call.
    return newInstance(cleverTapAPIProvider.get(), gameInfoProvider.get());
  }

  public static CleverTapTrackerFactory create(Provider<Object> cleverTapAPIProvider, Provider<GameInfo> gameInfoProvider) {
    return new CleverTapTrackerFactory(cleverTapAPIProvider, gameInfoProvider);
  }

  public static CleverTapTracker newInstance(Object cleverTapAPI, GameInfo gameInfo) {
    return new CleverTapTracker(cleverTapAPI, gameInfo);
  }
}
