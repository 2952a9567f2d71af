/*
 * Supplies an untyped Object made by AnalyticsModule from a Context. get() reads the context
 * provider on each call and delegates to the static provideObject, which callers can also use
 * directly with a module and a context.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkProviderFactory implements Factory<Object> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public NetworkProviderFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static NetworkProviderFactory create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new NetworkProviderFactory(module, contextProvider);
  }

  @Override
  public Object get() {
    return provideObject(module, contextProvider.get());
  }

  public static Object provideObject(AnalyticsModule instance, Context context) {
    // The module's result is returned as is, without a null check.
    return instance.provideCleverTap(context);
  }
}
