/*
 * Hands the object graph a SecureAccountCustomUseCase by calling provideSecureAccountService on
 * the ExecutorModule stored at construction. get() defers to the static provide, so a caller with
 * the module in hand gets the same null-checked result directly.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the secure-account repository's service (ExecutorModule.provideSecureAccountService): a
 * new one per get().
 */
public final class ExecutorModuleSecureAccountServiceFactory implements Factory<SecureAccountCustomUseCase> {
  private final ExecutorModule module;

  public ExecutorModuleSecureAccountServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public SecureAccountCustomUseCase get() {
    return provide(module);
  }

  public static ExecutorModuleSecureAccountServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleSecureAccountServiceFactory(module);
  }

  /**
   * Rejects a null from the module with NullPointerException and this message instead of returning
   * it.
   */
  public static SecureAccountCustomUseCase provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideSecureAccountService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
