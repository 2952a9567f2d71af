/*
 * Dagger factory for the untyped Facebook logger binding. On each get it asks the Context provider
 * for a value and passes it, with the module, to the static provide method, which calls the
 * module.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides the Facebook app-events logger as a plain Object (AnalyticsModule.provideFacebookLogger); it is null when that SDK is
 * not on the classpath, so the binding is @Nullable and has no null check.
 */
public final class AnalyticsModuleAnalyticEventClientFactory implements Factory<Object> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModuleAnalyticEventClientFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // The module is called again on every get, so any caching depends on how the graph scopes the
    // binding.
    return provideFacebookLogger(module, contextProvider.get());
  }

  public static AnalyticsModuleAnalyticEventClientFactory create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModuleAnalyticEventClientFactory(module, contextProvider);
  }

  /**
   * Static form the component can call with an explicit module instance, bypassing the factory
   * object.
   */
  public static Object provideFacebookLogger(AnalyticsModule instance, Context context) {
    return instance.provideFacebookLogger(context);
  }
}
