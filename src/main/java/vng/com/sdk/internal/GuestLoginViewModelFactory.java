/*
 * Dagger factory for GuestLoginViewModel. get() takes the LoginUseCase and GameInfo from their
 * providers and hands them to newInstance, which calls the constructor; create() only stores the
 * providers. Every get() builds a new view model and asks both providers again, so any sharing of
 * the use case or game info comes from their own bindings.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.LoginUseCase;
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginViewModel;

/**
 * Calls the GuestLoginViewModel constructor with the login use case and the game info.
 */
public final class GuestLoginViewModelFactory implements Factory<GuestLoginViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public GuestLoginViewModelFactory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public GuestLoginViewModel get() {
    return newInstance(loginUseCaseProvider.get(), gameInfoProvider.get());
  }

  public static GuestLoginViewModelFactory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new GuestLoginViewModelFactory(loginUseCaseProvider, gameInfoProvider);
  }

  public static GuestLoginViewModel newInstance(LoginUseCase loginUseCase,
      GameInfo gameInfo) {
    return new GuestLoginViewModel(loginUseCase, gameInfo);
  }
}
