/*
 * Hands the object graph a SecureInfoUseCase2 by calling provideSecureInfoService on the
 * ExecutorModule stored at construction. get() defers to the static provide, so every request
 * reaches the module and passes through the same null check.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the secure-info repository's service (the secure-account init executor)
 * (ExecutorModule.provideSecureInfoService): a new one per get().
 */
public final class ExecutorModuleSecureInfoServiceFactory implements Factory<SecureInfoUseCase2> {
  private final ExecutorModule module;

  public ExecutorModuleSecureInfoServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public SecureInfoUseCase2 get() {
    return provide(module);
  }

  public static ExecutorModuleSecureInfoServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleSecureInfoServiceFactory(module);
  }

  /**
   * Throws NullPointerException if provideSecureInfoService returns null, so the secure-info
   * repository can assume a non-null service.
   */
  public static SecureInfoUseCase2 provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideSecureInfoService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
