/*
 * Supplies EmailRegisterViewModel instances from the login use case and the game info. get()
 * resolves both providers on each call and builds a new view model. The static create and
 * newInstance serve graph code.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase;
import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterViewModel;

/**
 * Calls the EmailRegisterViewModel constructor with the login use case (which registers the email
 * account) and the game info.
 */
public final class EmailRegisterViewModelFactory implements Factory<EmailRegisterViewModel> {
  /**
   * The same LoginUseCase type the login screen gets; here it registers the email account.
   */
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public EmailRegisterViewModelFactory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public EmailRegisterViewModel get() {
    // A new view model on every call.
    return newInstance(loginUseCaseProvider.get(), gameInfoProvider.get());
  }

  public static EmailRegisterViewModelFactory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new EmailRegisterViewModelFactory(loginUseCaseProvider, gameInfoProvider);
  }

  public static EmailRegisterViewModel newInstance(LoginUseCase loginUseCase,
      GameInfo gameInfo) {
    return new EmailRegisterViewModel(loginUseCase, gameInfo);
  }
}
