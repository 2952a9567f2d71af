/*
 * Dagger factory for DispatcherProvider. It needs only the module instance, and it asks the module
 * again each time get runs.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the graph's login session (DispatcherProvider) from
 * AnalyticsModule.provideDispatcherProvider; the module method is called again on every get(), so
 * the graph scopes it.
 */
public final class AnalyticsModuleDispatcherProviderFactory implements Factory<DispatcherProvider> {
  private final AnalyticsModule module;

  public AnalyticsModuleDispatcherProviderFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    // Delegates to the static form, so the null check below applies to both paths.
    return provideDispatcherProvider(module);
  }

  public static AnalyticsModuleDispatcherProviderFactory create(AnalyticsModule module) {
    return new AnalyticsModuleDispatcherProviderFactory(module);
  }

  public static DispatcherProvider provideDispatcherProvider(AnalyticsModule instance) {
    // Throws NullPointerException with this message if the module returns null, so a missing value
    // fails at injection time instead of at first use.
    return Preconditions.checkNotNull(instance.provideDispatcherProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
