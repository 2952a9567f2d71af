/*
 * Produces a MainViewModel by passing the multi-repository check use case and the game info to its
 * constructor. A GameConfig serializer is then injected afterwards through
 * MainViewModelMembersInjector, wrapped so it is resolved lazily. Only the serializer is deferred;
 * the other two dependencies are resolved when get runs.
 */
package vng.com.sdk.internal;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.ui.activities.main.MainViewModel;

public final class MainActivityFactory implements Factory<MainViewModel> {
  private final Provider<MultiRepositoryCheckUseCase> checkUseCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> helperProvider;

  public MainActivityFactory(Provider<MultiRepositoryCheckUseCase> checkUseCaseProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    this.checkUseCaseProvider = checkUseCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public MainViewModel get() {
    MainViewModel instance =
        createInstance(checkUseCaseProvider.get(), gameInfoProvider.get());
    // DoubleCheck.lazy wraps the provider so the serializer is obtained only on the first Lazy.get
    // and cached after that. A new Lazy is made for each view model, so that cache is never shared
    // between instances.
    MainViewModelMembersInjector.injectLazy(instance, DoubleCheck.lazy(helperProvider));
    return instance;
  }

  public static MainActivityFactory create(Provider<MultiRepositoryCheckUseCase> checkUseCaseProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    return new MainActivityFactory(checkUseCaseProvider, gameInfoProvider, helperProvider);
  }

  public static MainViewModel createInstance(MultiRepositoryCheckUseCase checkUseCase,
      GameInfo gameInfo) {
    return new MainViewModel(checkUseCase, gameInfo);
  }
}
