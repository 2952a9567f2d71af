/*
 * Puts the result of AnalyticsModule.provideFirebaseAnalytics into the graph, typed only as
 * Object. Each get() reads the Context provider and calls the module again.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextBoundFactory2 implements Factory<Object> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public ContextBoundFactory2(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provideContextObject(module, contextProvider.get());
  }

  public static ContextBoundFactory2 create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new ContextBoundFactory2(module, contextProvider);
  }

  /**
   * Unlike the module-backed factories beside it, this method applies no null check. A null from
   * provideFirebaseAnalytics reaches the caller unchanged.
   */
  public static Object provideContextObject(AnalyticsModule instance, Context context) {
    return instance.provideFirebaseAnalytics(context);
  }
}
