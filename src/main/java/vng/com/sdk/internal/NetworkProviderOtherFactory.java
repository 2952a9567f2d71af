/*
 * Follows the same pattern as NetworkProviderFactory but delegates to a different AnalyticsModule
 * method. get() fetches a Context on each call and passes it, with the module, to
 * provideOtherObject, yielding an untyped Object.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkProviderOtherFactory implements Factory<Object> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public NetworkProviderOtherFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static NetworkProviderOtherFactory create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new NetworkProviderOtherFactory(module, contextProvider);
  }

  @Override
  public Object get() {
    return provideOtherObject(module, contextProvider.get());
  }

  public static Object provideOtherObject(AnalyticsModule instance, Context context) {
    // The module's result is passed through unchanged, null included, since nothing here checks
    // it.
    return instance.provideFacebookLogger(context);
  }
}
