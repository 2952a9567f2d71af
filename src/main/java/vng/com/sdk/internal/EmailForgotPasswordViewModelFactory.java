/*
 * Supplies EmailForgotPasswordViewModel instances to the object graph. get() takes the
 * forgot-password use case and the game info from their providers on every call and builds a new
 * view model. create and newInstance are the static entry points for graph code.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.ForgotPasswordUseCase;
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.EmailForgotPasswordViewModel;

/**
 * Calls the EmailForgotPasswordViewModel @Inject constructor with the forgot-password use case and
 * the game info.
 */
public final class EmailForgotPasswordViewModelFactory implements Factory<EmailForgotPasswordViewModel> {
  /**
   * Supplies the use case the view model sends the forgot-password request through.
   */
  private final Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public EmailForgotPasswordViewModelFactory(Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.forgotPasswordUseCaseProvider = forgotPasswordUseCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public EmailForgotPasswordViewModel get() {
    // The use case comes first, then the game info, in the constructor's order.
    return newInstance(forgotPasswordUseCaseProvider.get(), gameInfoProvider.get());
  }

  public static EmailForgotPasswordViewModelFactory create(Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new EmailForgotPasswordViewModelFactory(forgotPasswordUseCaseProvider, gameInfoProvider);
  }

  /**
   * Builds from ready values, so a view model can be made without any providers.
   */
  public static EmailForgotPasswordViewModel newInstance(ForgotPasswordUseCase forgotPasswordUseCase,
      GameInfo gameInfo) {
    return new EmailForgotPasswordViewModel(forgotPasswordUseCase, gameInfo);
  }
}
