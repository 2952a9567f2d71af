/*
 * Creates the secure-account view model from the UserConfig SecureDataStoreSerializer, GameInfo
 * and a SecureAccountUseCase, each taken from its Provider on every get(). Each call returns a new
 * view model. The three dependencies are resolved eagerly in argument order, so a failing Provider
 * stops construction before the view model exists. newInstance is the plain constructor call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.ZingSecureAccountViewModel;

public final class SecureAccountPresenterFactory implements Factory<ZingSecureAccountViewModel> {
  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<SecureAccountUseCase> interactorProvider;

  public SecureAccountPresenterFactory(
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<SecureAccountUseCase> interactorProvider) {
    this.helperProvider = helperProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ZingSecureAccountViewModel get() {
    // The order here is store, game info, use case, which differs from
    // ProtectGuestFragmentFactory's. Copy arguments between these factories by type, not by
    // position.
    return newInstance(helperProvider.get(), gameInfoProvider.get(), interactorProvider.get());
  }

  public static SecureAccountPresenterFactory create(
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<SecureAccountUseCase> interactorProvider) {
    return new SecureAccountPresenterFactory(helperProvider, gameInfoProvider, interactorProvider);
  }

  public static ZingSecureAccountViewModel newInstance(SecureDataStoreSerializer<UserConfig> helperProvider, GameInfo gameInfoProvider, SecureAccountUseCase interactorProvider) {
    return new ZingSecureAccountViewModel(helperProvider,gameInfoProvider,interactorProvider);
  }
}
