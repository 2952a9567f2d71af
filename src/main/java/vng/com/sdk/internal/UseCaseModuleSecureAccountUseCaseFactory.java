/*
 * get reads the secure-account repository and passes it to provideSecureAccountUseCase. That
 * method calls the module, narrows the result to SecureAccountUseCase and throws
 * NullPointerException with the given message if the result is null.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The secure-account use case (UseCaseModule.provideSecureAccountUseCase). The module declares its
 * base type BaseRepositoryUseCase and always builds a SecureAccountUseCase, so the cast cannot
 * fail.
 */
public final class UseCaseModuleSecureAccountUseCaseFactory implements Factory<SecureAccountUseCase> {
  private final UseCaseModule module;
  private final Provider<SecureAccountRepository> repositoryProvider;

  public UseCaseModuleSecureAccountUseCaseFactory(UseCaseModule module, Provider<SecureAccountRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SecureAccountUseCase get() {
    // Each call reads the provider and calls the module again; no earlier use case is reused here.
    return provideSecureAccountUseCase(module, repositoryProvider.get());
  }

  public static UseCaseModuleSecureAccountUseCaseFactory create(UseCaseModule module, Provider<SecureAccountRepository> repositoryProvider) {
    return new UseCaseModuleSecureAccountUseCaseFactory(module, repositoryProvider);
  }

  public static SecureAccountUseCase provideSecureAccountUseCase(UseCaseModule instance, SecureAccountRepository repository) {
    // A null result passes the cast and is rejected only by checkNotNull, so the error seen is a
    // NullPointerException carrying the message.
    return Preconditions.checkNotNull((SecureAccountUseCase) instance.provideSecureAccountUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
