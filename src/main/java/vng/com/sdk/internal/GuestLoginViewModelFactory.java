package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase;
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginViewModel;

/**
 * Calls the GuestLoginViewModel constructor with the login use case, the game info and the
 * after-login bookkeeping (stored user, tracking, login log), as the email login's factory does.
 */
public final class GuestLoginViewModelFactory implements Factory<GuestLoginViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<SendLogUseCase> postLoginUseCaseProvider;

  public GuestLoginViewModelFactory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GameInfo> gameInfoProvider, Provider<SendLogUseCase> postLoginUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.postLoginUseCaseProvider = postLoginUseCaseProvider;
  }

  @Override
  public GuestLoginViewModel get() {
    return new GuestLoginViewModel(loginUseCaseProvider.get(), gameInfoProvider.get(), postLoginUseCaseProvider.get());
  }

  public static GuestLoginViewModelFactory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GameInfo> gameInfoProvider, Provider<SendLogUseCase> postLoginUseCaseProvider) {
    return new GuestLoginViewModelFactory(loginUseCaseProvider, gameInfoProvider, postLoginUseCaseProvider);
  }

  public static GuestLoginViewModel newInstance(LoginUseCase loginUseCase,
      GameInfo gameInfo) {
    return new GuestLoginViewModel(loginUseCase, gameInfo);
  }
}
