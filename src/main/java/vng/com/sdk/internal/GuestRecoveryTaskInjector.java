/*
 * Members injector for GuestRecoveryTask: injectMembers fetches one RecoveryGuestUseCase per call
 * and stores it in the task's executor field via setExecutor.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuestRecoveryTaskInjector implements MembersInjector<GuestRecoveryTask> {
  private final Provider<RecoveryGuestUseCase> useCaseProvider;

  public GuestRecoveryTaskInjector(Provider<RecoveryGuestUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<GuestRecoveryTask> create(
      Provider<RecoveryGuestUseCase> useCaseProvider) {
    return new GuestRecoveryTaskInjector(useCaseProvider);
  }

  @Override
  public void injectMembers(GuestRecoveryTask instance) {
    setExecutor(instance, useCaseProvider.get());
  }

  /**
   * Public and static so the executor can be set on an existing task without an injector instance.
   */
  public static void setExecutor(GuestRecoveryTask instance, RecoveryGuestUseCase useCase) {
    instance.executor = useCase;
  }
}
