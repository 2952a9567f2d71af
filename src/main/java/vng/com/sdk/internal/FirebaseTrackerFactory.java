/*
 * Dagger factory for FirebaseTracker with the same shape as the analytic event factory: each get()
 * resolves an untyped analytics object and a GameInfo and passes them, in that order, to
 * newInstance, which only calls the constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.analytic.FirebaseTracker;
import vng.com.sdk.internal.core.data.models.GameInfo;

public final class FirebaseTrackerFactory implements Factory<FirebaseTracker> {
  private final Provider<Object> objectProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public FirebaseTrackerFactory(Provider<Object> objectProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.objectProvider = objectProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public FirebaseTracker get() {
    return newInstance(objectProvider.get(), gameInfoProvider.get());
  }

  public static FirebaseTrackerFactory create(Provider<Object> objectProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new FirebaseTrackerFactory(objectProvider, gameInfoProvider);
  }

  /**
   * The analytics handle is typed Object, so any value the provider yields reaches the constructor
   * unchecked.
   */
  public static FirebaseTracker newInstance(Object firebaseAnalytics, GameInfo gameInfo) {
    return new FirebaseTracker(firebaseAnalytics, gameInfo);
  }
}
