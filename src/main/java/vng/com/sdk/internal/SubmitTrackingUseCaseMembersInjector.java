/*
 * Gives a SubmitTrackingUseCase its submitTrackingExecutor, a BaseRequestUseCase2 resolved from a
 * Provider each time injectMembers runs.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmitTrackingUseCaseMembersInjector implements MembersInjector<SubmitTrackingUseCase> {
  private final Provider<BaseRequestUseCase2> submitTrackingExecutorProvider;

  public SubmitTrackingUseCaseMembersInjector(Provider<BaseRequestUseCase2> submitTrackingExecutorProvider) {
    this.submitTrackingExecutorProvider = submitTrackingExecutorProvider;
  }

  public static MembersInjector<SubmitTrackingUseCase> create(
      Provider<BaseRequestUseCase2> submitTrackingExecutorProvider) {
    return new SubmitTrackingUseCaseMembersInjector(submitTrackingExecutorProvider);
  }

  @Override
  public void injectMembers(SubmitTrackingUseCase instance) {
    injectSubmitTrackingExecutor(instance, submitTrackingExecutorProvider.get());
  }

  public static void injectSubmitTrackingExecutor(SubmitTrackingUseCase instance,
      BaseRequestUseCase2 submitTrackingExecutor) {
    // Plain assignment to the instance field; usable directly when an executor is already at hand,
    // and a null argument is stored unchanged with no check.
    instance.submitTrackingExecutor = submitTrackingExecutor;
  }
}
