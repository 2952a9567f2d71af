/*
 * Hands the object graph a VerifyReceiptUseCase by calling providePaymentService on the
 * ExecutorModule stored at construction. get() defers to the static provide, so the result is
 * whatever the module returns on that call, checked for null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the payment repository's service (the receipt verification executor)
 * (ExecutorModule.providePaymentService): a new one per get().
 */
public final class ExecutorModulePaymentServiceFactory implements Factory<VerifyReceiptUseCase> {
  private final ExecutorModule module;

  public ExecutorModulePaymentServiceFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public VerifyReceiptUseCase get() {
    return provide(module);
  }

  public static ExecutorModulePaymentServiceFactory create(ExecutorModule module) {
    return new ExecutorModulePaymentServiceFactory(module);
  }

  /**
   * A null receipt executor from the module throws NullPointerException with this message instead
   * of being returned.
   */
  public static VerifyReceiptUseCase provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.providePaymentService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
