/*
 * Hands the object graph an InvalidateSecureAccountTask by calling provideVerifyCodeService on the
 * ExecutorModule stored at construction. get() defers to the static provide, so the same null
 * check applies whether a factory or the static method is used.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the verify-code repository's service (the secure-account invalidate executor)
 * (ExecutorModule.provideVerifyCodeService): a new one per get().
 */
public final class ExecutorModuleVerifyCodeServiceFactory implements Factory<InvalidateSecureAccountTask> {
  private final ExecutorModule module;

  public ExecutorModuleVerifyCodeServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public InvalidateSecureAccountTask get() {
    return provide(module);
  }

  public static ExecutorModuleVerifyCodeServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleVerifyCodeServiceFactory(module);
  }

  /**
   * Rejects a null task from the module with NullPointerException and this message, so the
   * verify-code repository never receives null.
   */
  public static InvalidateSecureAccountTask provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideVerifyCodeService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
