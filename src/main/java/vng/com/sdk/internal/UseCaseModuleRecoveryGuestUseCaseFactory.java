/*
 * get reads the recovery-guest repository and passes it to provideRecoveryGuestUseCase. That
 * method calls the module, narrows the result to RecoveryGuestUseCase and throws
 * NullPointerException with the given message if the result is null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import vng.com.sdk.internal.core.domain.usecases.RecoveryGuestUseCase;

/**
 * The recovery-guest use case (UseCaseModule.provideRecoveryGuestUseCase). The module declares its
 * base type RecoveryGuestUseCase3 and always builds a RecoveryGuestUseCase, so the cast cannot
 * fail.
 */
public final class UseCaseModuleRecoveryGuestUseCaseFactory implements Factory<RecoveryGuestUseCase> {
  private final UseCaseModule module;
  /**
   * Read on every get; this factory keeps no repository beyond the provider itself.
   */
  private final Provider<RecoveryGuestRepository> repositoryProvider;

  public UseCaseModuleRecoveryGuestUseCaseFactory(UseCaseModule module, Provider<RecoveryGuestRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecoveryGuestUseCase get() {
    return provideRecoveryGuestUseCase(module, repositoryProvider.get());
  }

  public static UseCaseModuleRecoveryGuestUseCaseFactory create(UseCaseModule module, Provider<RecoveryGuestRepository> repositoryProvider) {
    return new UseCaseModuleRecoveryGuestUseCaseFactory(module, repositoryProvider);
  }

  public static RecoveryGuestUseCase provideRecoveryGuestUseCase(UseCaseModule instance, RecoveryGuestRepository repository) {
    // A null result passes the cast and is rejected only by checkNotNull, so the error seen is a
    // NullPointerException, not a ClassCastException.
    return Preconditions.checkNotNull((RecoveryGuestUseCase) instance.provideRecoveryGuestUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
