/*
 * Hands the object graph a StringRepositoryUseCase by calling provideUserInfoService on the
 * ExecutorModule stored at construction. create and the constructor only store the module; get()
 * then defers to the static provide, which calls it and checks the result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the user-info repository's service (the send-log executor)
 * (ExecutorModule.provideUserInfoService): a new one per get().
 */
public final class ExecutorModuleUserInfoServiceFactory implements Factory<StringRepositoryUseCase> {
  private final ExecutorModule module;

  public ExecutorModuleUserInfoServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public StringRepositoryUseCase get() {
    return provide(module);
  }

  public static ExecutorModuleUserInfoServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleUserInfoServiceFactory(module);
  }

  /**
   * A null from provideUserInfoService throws NullPointerException here instead of being returned
   * to the user-info repository.
   */
  public static StringRepositoryUseCase provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideUserInfoService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
