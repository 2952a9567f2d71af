/*
 * Builds a new ThinkingDataTracker from the provided game info on every get call; createInstance
 * lets callers build one directly from a GameInfo they already hold.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.analytic.ThinkingDataTracker;
import vng.com.sdk.internal.core.data.models.GameInfo;

public final class ThinkingDataTrackerFactory implements Factory<ThinkingDataTracker> {
  private final Provider<GameInfo> gameInfoProvider;

  public ThinkingDataTrackerFactory(Provider<GameInfo> gameInfoProvider) {
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public ThinkingDataTracker get() {
    // Nothing is cached here, so any sharing of the tracker has to come from how this factory is
    // scoped.
    return createInstance(gameInfoProvider.get());
  }

  public static ThinkingDataTrackerFactory create(Provider<GameInfo> gameInfoProvider) {
    return new ThinkingDataTrackerFactory(gameInfoProvider);
  }

  public static ThinkingDataTracker createInstance(GameInfo gameInfo) {
    return new ThinkingDataTracker(gameInfo);
  }
}
