/*
 * get reads the repository from its provider and passes it to provideForgotPasswordUseCase. That
 * method calls the module, narrows the result to ForgotPasswordUseCase and rejects null. The
 * module is called again on every get.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import vng.com.sdk.internal.core.domain.usecases.ForgotPasswordUseCase;

/**
 * The forgot-password use case (UseCaseModule.provideForgotPasswordUseCase). The module declares
 * its base type ForgotPasswordUseCase3 and always builds a ForgotPasswordUseCase, so the cast
 * cannot fail.
 */
public final class UseCaseModuleForgotPasswordUseCaseFactory implements Factory<ForgotPasswordUseCase> {
  private final UseCaseModule module;
  private final Provider<ForgotPasswordRepository> repositoryProvider;

  public UseCaseModuleForgotPasswordUseCaseFactory(UseCaseModule module, Provider<ForgotPasswordRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ForgotPasswordUseCase get() {
    return provideForgotPasswordUseCase(module, repositoryProvider.get());
  }

  public static UseCaseModuleForgotPasswordUseCaseFactory create(UseCaseModule module, Provider<ForgotPasswordRepository> repositoryProvider) {
    return new UseCaseModuleForgotPasswordUseCaseFactory(module, repositoryProvider);
  }

  public static ForgotPasswordUseCase provideForgotPasswordUseCase(UseCaseModule instance, ForgotPasswordRepository repository) {
    // A null result passes the cast unchanged, so checkNotNull, not the cast, is what throws, with
    // a NullPointerException carrying the message.
    return Preconditions.checkNotNull((ForgotPasswordUseCase) instance.provideForgotPasswordUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
