/*
 * A Dagger factory that calls provideForgotPasswordService on the ExecutorModule given to it and
 * returns a ForgotPasswordUseCase. get and the static provide share one path.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the forgot-password repository's service (ExecutorModule.provideForgotPasswordService): a
 * new one per get().
 */
public final class ExecutorModuleForgotPasswordServiceFactory implements Factory<ForgotPasswordUseCase> {
  private final ExecutorModule module;

  public ExecutorModuleForgotPasswordServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public ForgotPasswordUseCase get() {
    return provide(module);
  }

  public static ExecutorModuleForgotPasswordServiceFactory create(ExecutorModule module) {
    return new ExecutorModuleForgotPasswordServiceFactory(module);
  }

  public static ForgotPasswordUseCase provide(ExecutorModule instance) {
    // If the module method returns null, this throws a NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(instance.provideForgotPasswordService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
