/*
 * Dagger factory for the untyped Firebase Analytics binding. Each get asks the Context provider
 * for a value and passes it, with the module, to the static provide method, which calls the
 * module's method.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides the Firebase Analytics client as a plain Object (AnalyticsModule.provideFirebaseAnalytics); it is null when that SDK is
 * not on the classpath, so the binding is @Nullable and has no null check.
 */
public final class AnalyticsModuleFirebaseClientFactory implements Factory<Object> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModuleFirebaseClientFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // The module runs again on every get, so whether callers share one client depends on the
    // graph's scoping.
    return provideFirebaseAnalytics(module, contextProvider.get());
  }

  public static AnalyticsModuleFirebaseClientFactory create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModuleFirebaseClientFactory(module, contextProvider);
  }

  /**
   * Static form the component can call with an explicit module instance, bypassing the factory
   * object.
   */
  public static Object provideFirebaseAnalytics(AnalyticsModule instance, Context context) {
    return instance.provideFirebaseAnalytics(context);
  }
}
