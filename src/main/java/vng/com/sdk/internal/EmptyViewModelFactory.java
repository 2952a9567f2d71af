package vng.com.sdk.internal;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.IronSourceUseCase;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyViewModel;

/**
 * Calls the EmptyViewModel constructor; the use cases are handed over lazily (one action builds
 * only its own), the stores as they are.
 */
public final class EmptyViewModelFactory implements Factory<EmptyViewModel> {
  private final Provider<AutoLoginUseCase> autoLoginUseCaseProvider;

  private final Provider<AccountListUseCase> accountListUseCaseProvider;

  private final Provider<GameInfoUseCase> gameInfoUseCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<IronSourceUseCase> ironSourceUseCaseProvider;

  private final Provider<MetaAudienceNetworkUseCase> metaAudienceNetworkUseCaseProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider;

  public EmptyViewModelFactory(Provider<AutoLoginUseCase> autoLoginUseCaseProvider,
      Provider<AccountListUseCase> accountListUseCaseProvider,
      Provider<GameInfoUseCase> gameInfoUseCaseProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<IronSourceUseCase> ironSourceUseCaseProvider,
      Provider<MetaAudienceNetworkUseCase> metaAudienceNetworkUseCaseProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider) {
    this.autoLoginUseCaseProvider = autoLoginUseCaseProvider;
    this.accountListUseCaseProvider = accountListUseCaseProvider;
    this.gameInfoUseCaseProvider = gameInfoUseCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.ironSourceUseCaseProvider = ironSourceUseCaseProvider;
    this.metaAudienceNetworkUseCaseProvider = metaAudienceNetworkUseCaseProvider;
    this.gameConfigStoreProvider = gameConfigStoreProvider;
    this.userConfigStoreProvider = userConfigStoreProvider;
  }

  @Override
  public EmptyViewModel get() {
    return newInstance(DoubleCheck.lazy(autoLoginUseCaseProvider), DoubleCheck.lazy(accountListUseCaseProvider), DoubleCheck.lazy(gameInfoUseCaseProvider), gameInfoProvider.get(), DoubleCheck.lazy(ironSourceUseCaseProvider), DoubleCheck.lazy(metaAudienceNetworkUseCaseProvider), gameConfigStoreProvider.get(), userConfigStoreProvider.get());
  }

  public static EmptyViewModelFactory create(Provider<AutoLoginUseCase> autoLoginUseCaseProvider,
      Provider<AccountListUseCase> accountListUseCaseProvider,
      Provider<GameInfoUseCase> gameInfoUseCaseProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<IronSourceUseCase> ironSourceUseCaseProvider,
      Provider<MetaAudienceNetworkUseCase> metaAudienceNetworkUseCaseProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider) {
    return new EmptyViewModelFactory(autoLoginUseCaseProvider, accountListUseCaseProvider, gameInfoUseCaseProvider, gameInfoProvider, ironSourceUseCaseProvider, metaAudienceNetworkUseCaseProvider, gameConfigStoreProvider, userConfigStoreProvider);
  }

  public static EmptyViewModel newInstance(Lazy<AutoLoginUseCase> autoLoginUseCase,
      Lazy<AccountListUseCase> accountListUseCase,
      Lazy<GameInfoUseCase> gameInfoUseCase,
      GameInfo gameInfo,
      Lazy<IronSourceUseCase> ironSourceUseCase,
      Lazy<MetaAudienceNetworkUseCase> metaAudienceNetworkUseCase,
      SecureDataStoreSerializer<GameConfig> gameConfigStore,
      SecureDataStoreSerializer<UserConfig> userConfigStore) {
    return new EmptyViewModel(autoLoginUseCase, accountListUseCase, gameInfoUseCase, gameInfo, ironSourceUseCase, metaAudienceNetworkUseCase, gameConfigStore, userConfigStore);
  }
}
