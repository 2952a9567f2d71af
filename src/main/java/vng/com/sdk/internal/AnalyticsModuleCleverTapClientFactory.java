/*
 * Dagger factory for the untyped CleverTap binding. Each get asks the Context provider for a value
 * and hands it, with the module, to the static provide method, which calls the module's method.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides the CleverTap client as a plain Object (AnalyticsModule.provideCleverTap); it is null when that SDK is
 * not on the classpath, so the binding is @Nullable and has no null check.
 */
public final class AnalyticsModuleCleverTapClientFactory implements Factory<Object> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModuleCleverTapClientFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Calls the module again on every get, with whatever Context the provider returns.
    return provideCleverTap(module, contextProvider.get());
  }

  public static AnalyticsModuleCleverTapClientFactory create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModuleCleverTapClientFactory(module, contextProvider);
  }

  /**
   * Static form the component can call with an explicit module instance, bypassing the factory.
   */
  public static Object provideCleverTap(AnalyticsModule instance, Context context) {
    return instance.provideCleverTap(context);
  }
}
