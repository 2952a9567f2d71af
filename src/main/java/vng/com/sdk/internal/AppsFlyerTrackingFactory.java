/*
 * Dagger factory that builds a new AppsFlyerTracking on each get. It asks the Context provider
 * first and then the GameInfo provider, and injects no fields afterwards.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.analytic.AppsFlyerTracking;
import vng.com.sdk.internal.core.data.models.GameInfo;

/**
 * Calls the AppsFlyerTracking @Inject constructor with the application context and GameInfo.
 */
public final class AppsFlyerTrackingFactory implements Factory<AppsFlyerTracking> {
  private final Provider<Context> contextProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public AppsFlyerTrackingFactory(Provider<Context> contextProvider, Provider<GameInfo> gameInfoProvider) {
    this.contextProvider = contextProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public AppsFlyerTracking get() {
    // Passes whatever the providers return straight to the constructor, with no null checks.
    return newInstance(contextProvider.get(), gameInfoProvider.get());
  }

  public static AppsFlyerTrackingFactory create(Provider<Context> contextProvider, Provider<GameInfo> gameInfoProvider) {
    return new AppsFlyerTrackingFactory(contextProvider, gameInfoProvider);
  }

  /**
   * Static form for building an instance directly from values already at hand.
   */
  public static AppsFlyerTracking newInstance(Context context, GameInfo gameInfo) {
    return new AppsFlyerTracking(context, gameInfo);
  }
}
