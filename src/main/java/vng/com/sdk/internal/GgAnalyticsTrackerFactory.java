/*
 * Supplies a new GgAnalyticsTracker from a user data source and the game info on each get call.
 * create adapts a provider of any ActivityProvider subtype into the UserDataSource provider the
 * constructor needs, passing each value through LoggingModule.platformOf.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.analytic.GgAnalyticsTracker;
import vng.com.sdk.internal.core.data.models.GameInfo;

public final class GgAnalyticsTrackerFactory implements Factory<GgAnalyticsTracker> {
  private final Provider<UserDataSource> userDataSourceProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public GgAnalyticsTrackerFactory(Provider<UserDataSource> userDataSourceProvider, Provider<GameInfo> gameInfoProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public GgAnalyticsTracker get() {
    // Arguments are fetched left to right, the user data source before the game info.
    return createInstance(userDataSourceProvider.get(), gameInfoProvider.get());
  }

  /**
   * The wrapping lambda calls the wrapped provider and platformOf again on every get, not once
   * when the factory is created.
   */
  public static GgAnalyticsTrackerFactory create(Provider<? extends ActivityProvider> userDataSourceProvider,
      Provider<GameInfo> gameInfoProvider) {
    // The graph hands the user platform out as its activity provider (LoggingModule).
    return new GgAnalyticsTrackerFactory(() -> LoggingModule.platformOf(userDataSourceProvider.get()), gameInfoProvider);
  }

  public static GgAnalyticsTracker createInstance(UserDataSource userDataSource, GameInfo gameInfo) {
    return new GgAnalyticsTracker(userDataSource, gameInfo);
  }
}
