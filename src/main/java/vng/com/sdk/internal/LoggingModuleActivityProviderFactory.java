/*
 * Dagger factory that delegates to LoggingModule.provideActivityProvider. On every get() it passes
 * a Context and a DispatcherProvider freshly taken from their providers. The module instance is
 * fixed at construction, so every ActivityProvider from one factory comes from the same module
 * object. The static provideActivityProvider wraps the module call in Preconditions.checkNotNull.
 * A null result therefore becomes a NullPointerException with a fixed message instead of entering
 * the graph.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityProvider;

/**
 * Provides the graph's activity provider (which carries the user platform) from the logging
 * module, given a context and the login session.
 */
public final class LoggingModuleActivityProviderFactory implements Factory<ActivityProvider> {
  private final LoggingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  public LoggingModuleActivityProviderFactory(LoggingModule module, Provider<Context> contextProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  @Override
  public ActivityProvider get() {
    return provideActivityProvider(module, contextProvider.get(), dispatcherProviderProvider.get());
  }

  public static LoggingModuleActivityProviderFactory create(LoggingModule module,
      Provider<Context> contextProvider, Provider<DispatcherProvider> dispatcherProviderProvider) {
    return new LoggingModuleActivityProviderFactory(module, contextProvider, dispatcherProviderProvider);
  }

  public static ActivityProvider provideActivityProvider(LoggingModule instance, Context context,
      DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNull(instance.provideActivityProvider(context, dispatcherProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
