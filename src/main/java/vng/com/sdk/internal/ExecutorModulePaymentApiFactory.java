/*
 * Hands the object graph a RewardRegistrationUseCase by calling providePaymentApi on the
 * ExecutorModule stored at construction. get() defers to the static provide, which is the one
 * place the module is called and its result checked.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the payment repository's API (the reward delivery executor)
 * (ExecutorModule.providePaymentApi): a new one per get().
 */
public final class ExecutorModulePaymentApiFactory implements Factory<RewardRegistrationUseCase> {
  private final ExecutorModule module;

  public ExecutorModulePaymentApiFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public RewardRegistrationUseCase get() {
    return provide(module);
  }

  public static ExecutorModulePaymentApiFactory create(ExecutorModule module) {
    return new ExecutorModulePaymentApiFactory(module);
  }

  /**
   * A null from providePaymentApi throws NullPointerException here rather than reaching the
   * payment repository.
   */
  public static RewardRegistrationUseCase provide(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.providePaymentApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
