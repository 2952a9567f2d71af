/*
 * Creates a SecureAccountViewModel from the game info, the secure-info use case, the
 * multi-repository map use case and a UserConfig serializer. get resolves all four providers in
 * constructor order and passes them straight through. Every call therefore yields a new view model
 * holding whatever instances the providers hand back.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountViewModel;

public final class SecureAccountFragmentFactory implements Factory<SecureAccountViewModel> {
  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<SecureInfoUseCase> secureInfoUseCaseProvider;

  private final Provider<MultiRepositoryMapUseCase> mapUseCaseProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;

  public SecureAccountFragmentFactory(Provider<GameInfo> gameInfoProvider,
      Provider<SecureInfoUseCase> secureInfoUseCaseProvider, Provider<MultiRepositoryMapUseCase> mapUseCaseProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    this.gameInfoProvider = gameInfoProvider;
    this.secureInfoUseCaseProvider = secureInfoUseCaseProvider;
    this.mapUseCaseProvider = mapUseCaseProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public SecureAccountViewModel get() {
    // The argument order here must match createInstance and the view-model constructor: game info
    // first, then the two use cases, then the serializer.
    return createInstance(gameInfoProvider.get(), secureInfoUseCaseProvider.get(), mapUseCaseProvider.get(), helperProvider.get());
  }

  public static SecureAccountFragmentFactory create(Provider<GameInfo> gameInfoProvider,
      Provider<SecureInfoUseCase> secureInfoUseCaseProvider, Provider<MultiRepositoryMapUseCase> mapUseCaseProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
    return new SecureAccountFragmentFactory(gameInfoProvider, secureInfoUseCaseProvider, mapUseCaseProvider, helperProvider);
  }

  /**
   * Static so the view model can be built from ready values, bypassing providers entirely.
   */
  public static SecureAccountViewModel createInstance(GameInfo gameInfo, SecureInfoUseCase secureInfoUseCase,
      MultiRepositoryMapUseCase mapUseCase, SecureDataStoreSerializer<UserConfig> helper) {
    return new SecureAccountViewModel(gameInfo, secureInfoUseCase, mapUseCase, helper);
  }
}
