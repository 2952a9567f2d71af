/*
 * Creates a new view model on every get() by reading its three providers and passing the values by
 * position to newInstance, which calls the constructor. No setters follow, so the object is
 * complete once the constructor returns.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountViewModel;

/**
 * Builds a SecureAccountViewModel from the user-config serializer, game info and a
 * SecureAccountUseCase.
 */
public final class SecureAccountFragmentFactory2 implements Factory<SecureAccountViewModel> {
  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  private final Provider<GameInfo> gameInfoProvider;

  /**
   * Supplies the third constructor argument. The order is serializer, game info, then this use
   * case; swapping the first two would not compile because their types differ.
   */
  private final Provider<SecureAccountUseCase> repositoryUseCaseProvider;

  public SecureAccountFragmentFactory2(Provider<SecureDataStoreSerializer<UserConfig>> helperProvider,
      Provider<GameInfo> gameInfoProvider, Provider<SecureAccountUseCase> repositoryUseCaseProvider) {
    this.helperProvider = helperProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.repositoryUseCaseProvider = repositoryUseCaseProvider;
  }

  @Override
  public SecureAccountViewModel get() {
    return newInstance(helperProvider.get(), gameInfoProvider.get(), repositoryUseCaseProvider.get());
  }

  public static SecureAccountFragmentFactory2 create(
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider,
      Provider<GameInfo> gameInfoProvider, Provider<SecureAccountUseCase> repositoryUseCaseProvider) {
    return new SecureAccountFragmentFactory2(helperProvider, gameInfoProvider, repositoryUseCaseProvider);
  }

  /**
   * Usable without providers; the values go straight to the constructor, so a null argument
   * reaches SecureAccountViewModel unchanged.
   */
  public static SecureAccountViewModel newInstance(SecureDataStoreSerializer<UserConfig> helper,
      GameInfo gameInfo, SecureAccountUseCase repositoryUseCase) {
    return new SecureAccountViewModel(helper, gameInfo, repositoryUseCase);
  }
}
