/*
 * Provides a RewardRegistrationUseCase from ExecutorModule.provideRewardExecutor. Each get() calls
 * the module again, and Preconditions.checkNotNull turns a null result into a NullPointerException
 * with the fixed message.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardRegistrationUseCaseFactory implements Factory<RewardRegistrationUseCase> {
  private final ExecutorModule module;

  public RewardRegistrationUseCaseFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public RewardRegistrationUseCase get() {
    return provideRewardRegistrationUseCase(module);
  }

  public static RewardRegistrationUseCaseFactory create(ExecutorModule module) {
    return new RewardRegistrationUseCaseFactory(module);
  }

  public static RewardRegistrationUseCase provideRewardRegistrationUseCase(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideRewardExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
