/*
 * Builds a CompositeAnalytics from nine dependencies: eight trackers and the game info. get() asks
 * every provider once per call, in the order of the constructor's parameters, and passes the
 * results straight to newInstance. create wraps a set of providers for the object graph. The
 * factory holds only providers, so whether two CompositeAnalytics instances share a tracker
 * depends on how each provider is bound.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.analytic.AdRevenueTracking;
import vng.com.sdk.internal.core.analytic.AnalyticEvent;
import vng.com.sdk.internal.core.analytic.AppsFlyerTracking;
import vng.com.sdk.internal.core.analytic.CleverTapTracker;
import vng.com.sdk.internal.core.analytic.CompositeAnalytics;
import vng.com.sdk.internal.core.analytic.FirebaseTracker;
import vng.com.sdk.internal.core.analytic.GgAnalyticsTracker;
import vng.com.sdk.internal.core.analytic.RemoteTracker;
import vng.com.sdk.internal.core.analytic.ThinkingDataTracker;
import vng.com.sdk.internal.core.data.models.GameInfo;

/**
 * Calls the CompositeAnalytics @Inject constructor with every tracker it fans events out to.
 */
public final class CompositeAnalyticsFactory implements Factory<CompositeAnalytics> {
  /**
   * Supplies the appsflyerTracking argument.
   */
  private final Provider<AppsFlyerTracking> appsflyerTrackingProvider;

  /**
   * Typed as AnalyticEvent rather than a concrete tracker class, so whichever AnalyticEvent the
   * graph binds fills the facebookTracking argument.
   */
  private final Provider<AnalyticEvent> facebookTrackingProvider;

  private final Provider<FirebaseTracker> firebaseTrackingProvider;

  /**
   * Supplies the vnggamesIDTracking argument with a GgAnalyticsTracker.
   */
  private final Provider<GgAnalyticsTracker> vnggamesIDTrackingProvider;

  /**
   * Supplies the passTracking argument with a RemoteTracker.
   */
  private final Provider<RemoteTracker> passTrackingProvider;

  private final Provider<AdRevenueTracking> adRevenueTrackingProvider;

  private final Provider<CleverTapTracker> cleverTapTrackingProvider;

  private final Provider<ThinkingDataTracker> thinkingDataTrackingProvider;

  /**
   * The game info is passed beside the trackers as the last argument.
   */
  private final Provider<GameInfo> gameInfoProvider;

  /**
   * Only stores the providers. No provider is called until get().
   */
  public CompositeAnalyticsFactory(Provider<AppsFlyerTracking> appsflyerTrackingProvider, Provider<AnalyticEvent> facebookTrackingProvider, Provider<FirebaseTracker> firebaseTrackingProvider, Provider<GgAnalyticsTracker> vnggamesIDTrackingProvider, Provider<RemoteTracker> passTrackingProvider, Provider<AdRevenueTracking> adRevenueTrackingProvider, Provider<CleverTapTracker> cleverTapTrackingProvider, Provider<ThinkingDataTracker> thinkingDataTrackingProvider, Provider<GameInfo> gameInfoProvider) {
    this.appsflyerTrackingProvider = appsflyerTrackingProvider;
    this.facebookTrackingProvider = facebookTrackingProvider;
    this.firebaseTrackingProvider = firebaseTrackingProvider;
    this.vnggamesIDTrackingProvider = vnggamesIDTrackingProvider;
    this.passTrackingProvider = passTrackingProvider;
    this.adRevenueTrackingProvider = adRevenueTrackingProvider;
    this.cleverTapTrackingProvider = cleverTapTrackingProvider;
    this.thinkingDataTrackingProvider = thinkingDataTrackingProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public CompositeAnalytics get() {
    // The order matters, because newInstance passes the values to the CompositeAnalytics
    // constructor by position.
    return newInstance(appsflyerTrackingProvider.get(), facebookTrackingProvider.get(), firebaseTrackingProvider.get(), vnggamesIDTrackingProvider.get(), passTrackingProvider.get(), adRevenueTrackingProvider.get(), cleverTapTrackingProvider.get(), thinkingDataTrackingProvider.get(), gameInfoProvider.get());
  }

  /**
   * Same as the constructor, for callers that use the static factory method.
   */
  public static CompositeAnalyticsFactory create(Provider<AppsFlyerTracking> appsflyerTrackingProvider, Provider<AnalyticEvent> facebookTrackingProvider, Provider<FirebaseTracker> firebaseTrackingProvider, Provider<GgAnalyticsTracker> vnggamesIDTrackingProvider, Provider<RemoteTracker> passTrackingProvider, Provider<AdRevenueTracking> adRevenueTrackingProvider, Provider<CleverTapTracker> cleverTapTrackingProvider, Provider<ThinkingDataTracker> thinkingDataTrackingProvider, Provider<GameInfo> gameInfoProvider) {
    return new CompositeAnalyticsFactory(appsflyerTrackingProvider, facebookTrackingProvider, firebaseTrackingProvider, vnggamesIDTrackingProvider, passTrackingProvider, adRevenueTrackingProvider, cleverTapTrackingProvider, thinkingDataTrackingProvider, gameInfoProvider);
  }

  /**
   * Builds the object from ready values without any provider. Each call creates a new
   * CompositeAnalytics.
   */
  public static CompositeAnalytics newInstance(AppsFlyerTracking appsflyerTracking, AnalyticEvent facebookTracking, FirebaseTracker firebaseTracking, GgAnalyticsTracker vnggamesIDTracking, RemoteTracker passTracking, AdRevenueTracking adRevenueTracking, CleverTapTracker cleverTapTracking, ThinkingDataTracker thinkingDataTracking, GameInfo gameInfo) {
    return new CompositeAnalytics(appsflyerTracking, facebookTracking, firebaseTracking, vnggamesIDTracking, passTracking, adRevenueTracking, cleverTapTracking, thinkingDataTracking, gameInfo);
  }
}
