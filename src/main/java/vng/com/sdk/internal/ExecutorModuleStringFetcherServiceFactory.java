/*
 * Hands the object graph a ValueUseCase by calling provideStringFetcherService on the
 * ExecutorModule stored at construction. get() defers to the static provide, so the module is
 * asked on each call and its answer checked for null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the string fetcher's service (the pass-log executor)
 * (ExecutorModule.provideStringFetcherService): a new one per get().
 */
public final class ExecutorModuleStringFetcherServiceFactory implements Factory<ValueUseCase> {
  private final ExecutorModule module;

  public ExecutorModuleStringFetcherServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public ValueUseCase get() {
    return provide(module);
  }

  public static ExecutorModuleStringFetcherServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleStringFetcherServiceFactory(module);
  }

  /**
   * A null from provideStringFetcherService throws NullPointerException here instead of reaching
   * the string fetcher.
   */
  public static ValueUseCase provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideStringFetcherService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
