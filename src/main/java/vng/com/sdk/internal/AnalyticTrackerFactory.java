/*
 * Dagger factory that builds a new CleverTapTracker from a context and a GameInfo, each drawn from
 * its own provider on every call. get pulls both values and hands them to newInstance, which does
 * the construction. Code outside the graph can build the same object by calling newInstance
 * directly.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.analytic.CleverTapTracker;
import vng.com.sdk.internal.core.data.models.GameInfo;

public final class AnalyticTrackerFactory implements Factory<CleverTapTracker> {
  /**
   * Typed as Object, not Context, so whatever value the graph binds here goes straight to the
   * tracker constructor.
   */
  private final Provider<Object> contextProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public AnalyticTrackerFactory(Provider<Object> contextProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.contextProvider = contextProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public CleverTapTracker get() {
    // Each call builds a new tracker; nothing is cached here.
    return newInstance(contextProvider.get(), gameInfoProvider.get());
  }

  public static AnalyticTrackerFactory create(Provider<Object> contextProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new AnalyticTrackerFactory(contextProvider, gameInfoProvider);
  }

  public static CleverTapTracker newInstance(Object context, GameInfo gameInfo) {
    return new CleverTapTracker(context, gameInfo);
  }
}
