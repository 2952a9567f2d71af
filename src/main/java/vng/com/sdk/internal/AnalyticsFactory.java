/*
 * Builds a fresh AppsFlyerTracking on each get from a Context and a GameInfo, both pulled from
 * their providers at call time. Nothing is cached here.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.analytic.AppsFlyerTracking;
import vng.com.sdk.internal.core.data.models.GameInfo;

public final class AnalyticsFactory implements Factory<AppsFlyerTracking> {
  private final Provider<Context> contextProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public AnalyticsFactory(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.contextProvider = contextProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public AppsFlyerTracking get() {
    return newInstance(contextProvider.get(), gameInfoProvider.get());
  }

  public static AnalyticsFactory create(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new AnalyticsFactory(contextProvider, gameInfoProvider);
  }

  /**
   * Static path for a caller that already holds both values; it skips the providers.
   */
  public static AppsFlyerTracking newInstance(Context context, GameInfo gameInfo) {
    return new AppsFlyerTracking(context, gameInfo);
  }
}
