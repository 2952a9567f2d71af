/*
 * Dagger factory for the guest forgot-password view model. get() takes a BaseForgotPasswordUseCase
 * and the GameInfo from their providers and passes both to newInstance, which calls the
 * constructor. Every get() builds a new view model, and whether the use case and game info are
 * shared between view models depends on how their providers are bound. create() only wraps the two
 * providers.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordViewModel;

/**
 * Calls the GuestForgotPasswordViewModel @Inject constructor with the guest forgot-password use
 * case and the game info.
 */
public final class GuestForgotPasswordViewModelFactory implements Factory<GuestForgotPasswordViewModel> {
  private final Provider<BaseForgotPasswordUseCase> guestForgotPasswordUseCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public GuestForgotPasswordViewModelFactory(Provider<BaseForgotPasswordUseCase> guestForgotPasswordUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.guestForgotPasswordUseCaseProvider = guestForgotPasswordUseCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public GuestForgotPasswordViewModel get() {
    return newInstance(guestForgotPasswordUseCaseProvider.get(), gameInfoProvider.get());
  }

  public static GuestForgotPasswordViewModelFactory create(Provider<BaseForgotPasswordUseCase> guestForgotPasswordUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new GuestForgotPasswordViewModelFactory(guestForgotPasswordUseCaseProvider, gameInfoProvider);
  }

  /**
   * Public so a component can build the view model directly from values it already holds.
   */
  public static GuestForgotPasswordViewModel newInstance(BaseForgotPasswordUseCase guestForgotPasswordUseCase,
      GameInfo gameInfo) {
    return new GuestForgotPasswordViewModel(guestForgotPasswordUseCase, gameInfo);
  }
}
