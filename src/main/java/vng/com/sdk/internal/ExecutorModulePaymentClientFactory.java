/*
 * Hands the object graph a CreateOrderUseCase by calling providePaymentClient on the
 * ExecutorModule stored at construction. The module is fixed at construction, and get() defers to
 * the static provide, which is usable without a factory instance.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the payment repository's client (the create-order executor)
 * (ExecutorModule.providePaymentClient): a new one per get().
 */
public final class ExecutorModulePaymentClientFactory implements Factory<CreateOrderUseCase> {
  private final ExecutorModule module;

  public ExecutorModulePaymentClientFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public CreateOrderUseCase get() {
    return provide(module);
  }

  public static ExecutorModulePaymentClientFactory create(ExecutorModule module) {
    return new ExecutorModulePaymentClientFactory(module);
  }

  /**
   * Rejects a null order executor with NullPointerException, so callers may use the result without
   * a null check.
   */
  public static CreateOrderUseCase provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.providePaymentClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
