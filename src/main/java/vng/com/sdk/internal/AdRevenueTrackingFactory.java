/*
 * Builds AdRevenueTracking objects for the dependency graph from a Context and a GameInfo, each
 * taken from its own Provider at the moment get() runs.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.analytic.AdRevenueTracking;
import vng.com.sdk.internal.core.data.models.GameInfo;

public final class AdRevenueTrackingFactory implements Factory<AdRevenueTracking> {
  private final Provider<Context> contextProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public AdRevenueTrackingFactory(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.contextProvider = contextProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public AdRevenueTracking get() {
    // Each call asks both providers again and constructs a new AdRevenueTracking, so nothing is
    // cached here; any reuse depends on how the providers are scoped.
    return provideAnalytic(contextProvider.get(), gameInfoProvider.get());
  }

  public static AdRevenueTrackingFactory create(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new AdRevenueTrackingFactory(contextProvider, gameInfoProvider);
  }

  public static AdRevenueTracking provideAnalytic(Context context, GameInfo gameInfo) {
    return new AdRevenueTracking(context, gameInfo);
  }
}
