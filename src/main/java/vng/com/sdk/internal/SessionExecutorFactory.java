/*
 * get() forwards to the static provideSessionExecutor, which calls the module's
 * provideSessionExecutor and returns that value after the null check. Whether the value is new on
 * each call is up to the module. The static method serves callers that hold a module but no
 * factory, and create wraps the module in a new factory.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SessionExecutor by delegating to the module's provideNotifyExecutor; a new module call
 * happens on every get(), so no instance is cached here.
 */
public final class SessionExecutorFactory implements Factory<SessionExecutor> {
  private final ExecutorModule module;

  public SessionExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  public static SessionExecutor provideSessionExecutor(vng.com.sdk.internal.ExecutorModule instance) {
    // A null result from the module fails fast here with a NullPointerException carrying this
    // message instead of reaching a consumer.
    return Preconditions.checkNotNull(instance.provideSessionExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionExecutor get() {
    return provideSessionExecutor(module);
  }

  public static SessionExecutorFactory create(vng.com.sdk.internal.ExecutorModule module) {
    return new SessionExecutorFactory(module);
  }
}
