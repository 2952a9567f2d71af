package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides UseCase by passing a ForgotPasswordUseCase4 to UseCaseModule.provideUseCase.
 */
public final class UseCaseFactory implements Factory<UseCase> {
  private final UseCaseModule module;

  private final Provider<ForgotPasswordUseCase4> forgotPasswordUseCaseProvider;

  public UseCaseFactory(UseCaseModule module, Provider<ForgotPasswordUseCase4> forgotPasswordUseCaseProvider) {
    this.module = module;
    this.forgotPasswordUseCaseProvider = forgotPasswordUseCaseProvider;
  }

  @Override
  public UseCase get() {
    // The dependency is requested on each call, so its reuse follows the binding's scope.
    return provideUseCase(module, forgotPasswordUseCaseProvider.get());
  }

  public static UseCaseFactory create(UseCaseModule module,
      Provider<ForgotPasswordUseCase4> forgotPasswordUseCaseProvider) {
    return new UseCaseFactory(module, forgotPasswordUseCaseProvider);
  }

  public static UseCase provideUseCase(UseCaseModule instance, ForgotPasswordUseCase4 forgotPasswordUseCase) {
    // A null from the module throws here with this message.
    return Preconditions.checkNotNull(instance.provideUseCase(forgotPasswordUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
