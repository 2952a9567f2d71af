/*
 * Creates a ProtectGuestViewModel from a RepositoryUseCase3, the UserConfig
 * SecureDataStoreSerializer and GameInfo, fetching each from its Provider on every get(). Unlike
 * EmptyFragmentFactory it uses no Lazy wrappers, so all three dependencies are built as soon as
 * the view model is. newInstance is the plain constructor call.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestViewModel;

public final class ProtectGuestFragmentFactory implements Factory<ProtectGuestViewModel> {
  private final Provider<RepositoryUseCase3> presenterProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public ProtectGuestFragmentFactory(Provider<RepositoryUseCase3> presenterProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.presenterProvider = presenterProvider;
    this.helperProvider = helperProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public ProtectGuestViewModel get() {
    // Arguments follow newInstance's order: use case, then store, then game info. Each parameter
    // has a distinct type, so putting them in the wrong positions would not compile.
    return newInstance(presenterProvider.get(), helperProvider.get(), gameInfoProvider.get());
  }

  public static ProtectGuestFragmentFactory create(
      Provider<RepositoryUseCase3> presenterProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new ProtectGuestFragmentFactory(presenterProvider, helperProvider, gameInfoProvider);
  }

  public static ProtectGuestViewModel newInstance(RepositoryUseCase3 presenterProvider, SecureDataStoreSerializer<UserConfig> helperProvider, GameInfo gameInfoProvider) {
    return new ProtectGuestViewModel(presenterProvider,helperProvider,gameInfoProvider);
  }
}
