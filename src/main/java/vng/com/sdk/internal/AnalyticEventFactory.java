/*
 * Dagger factory for AnalyticEvent. Each get() reads one value from each provider and passes them,
 * untyped tracker first, to newInstance, which runs the constructor; create() and the constructor
 * only store the two providers.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.analytic.AnalyticEvent;
import vng.com.sdk.internal.core.data.models.GameInfo;

public final class AnalyticEventFactory implements Factory<AnalyticEvent> {
  private final Provider<Object> objectProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public AnalyticEventFactory(Provider<Object> objectProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.objectProvider = objectProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public AnalyticEvent get() {
    return newInstance(objectProvider.get(), gameInfoProvider.get());
  }

  public static AnalyticEventFactory create(Provider<Object> objectProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new AnalyticEventFactory(objectProvider, gameInfoProvider);
  }

  /**
   * The tracker arrives as a plain Object, so this factory applies no type check to it.
   */
  public static AnalyticEvent newInstance(Object snowplowTracker, GameInfo gameInfo) {
    return new AnalyticEvent(snowplowTracker, gameInfo);
  }
}
