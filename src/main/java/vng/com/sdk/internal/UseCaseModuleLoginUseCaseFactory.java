/*
 * get reads the login repository and passes it to provideLoginUseCase. That method calls the
 * module, narrows the result to LoginUseCase and throws NullPointerException with the given
 * message if the result is null. Each get calls the module again rather than keeping an earlier
 * result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase;

/**
 * The login use case (UseCaseModule.provideLoginUseCase). The module declares its base type
 * UserInfoUseCase2 and always builds a LoginUseCase, so the cast cannot fail.
 */
public final class UseCaseModuleLoginUseCaseFactory implements Factory<LoginUseCase> {
  private final UseCaseModule module;
  private final Provider<LoginRepository> repositoryProvider;

  public UseCaseModuleLoginUseCaseFactory(UseCaseModule module, Provider<LoginRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginUseCase get() {
    return provideLoginUseCase(module, repositoryProvider.get());
  }

  public static UseCaseModuleLoginUseCaseFactory create(UseCaseModule module, Provider<LoginRepository> repositoryProvider) {
    return new UseCaseModuleLoginUseCaseFactory(module, repositoryProvider);
  }

  public static LoginUseCase provideLoginUseCase(UseCaseModule instance, LoginRepository repository) {
    // The cast comes first; a null result passes it and is caught by checkNotNull.
    return Preconditions.checkNotNull((LoginUseCase) instance.provideLoginUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
