/*
 * Supplies RecoveryGuestUseCase3 by passing a RecoveryGuestUseCase2 from its provider to
 * UseCaseModule.provideRecoveryGuestUseCase.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecoveryGuestUseCase3Factory implements Factory<RecoveryGuestUseCase3> {
  private final UseCaseModule module;

  private final Provider<RecoveryGuestUseCase2> recoveryGuestUseCaseProvider;

  public RecoveryGuestUseCase3Factory(UseCaseModule module, Provider<RecoveryGuestUseCase2> recoveryGuestUseCaseProvider) {
    this.module = module;
    this.recoveryGuestUseCaseProvider = recoveryGuestUseCaseProvider;
  }

  @Override
  public RecoveryGuestUseCase3 get() {
    // The RecoveryGuestUseCase2 is resolved on every call, so the module method runs once per
    // get() and its result is not cached here.
    return provideRecoveryGuestUseCase3(module, recoveryGuestUseCaseProvider.get());
  }

  public static RecoveryGuestUseCase3Factory create(UseCaseModule module,
      Provider<RecoveryGuestUseCase2> recoveryGuestUseCaseProvider) {
    return new RecoveryGuestUseCase3Factory(module, recoveryGuestUseCaseProvider);
  }

  public static RecoveryGuestUseCase3 provideRecoveryGuestUseCase3(UseCaseModule module,
      RecoveryGuestUseCase2 recoveryGuestUseCase) {
    // A null from the module is not returned; checkNotNull throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(module.provideRecoveryGuestUseCase(recoveryGuestUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
