/*
 * Builds a new EmptyViewModel on every get() call. GameInfo is resolved right away. Each of the
 * other five constructor arguments is a fresh DoubleCheck.lazy, so its use case is first obtained
 * when the view model calls get() on that Lazy and is then reused. After the constructor returns,
 * get assigns the two SecureDataStoreSerializer fields, so neither is set while the constructor
 * runs. The static newInstance, injectConfig and injectHelper build an object the same way without
 * a factory instance.
 */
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
 * Calls the EmptyViewModel constructor with its use cases handed over lazily (one action builds
 * only its own) and the game info, then sets the two stores it reads (its @Inject fields).
 */
public final class EmptyViewModelFactory implements Factory<EmptyViewModel> {
  private final Provider<EventButtonUseCase> eventButtonUseCaseProvider;

  private final Provider<MultiRepositoryStringUseCase> translateUseCaseProvider;

  private final Provider<AiHelpUseCase> aiHelpUseCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<IronSourceUseCase> ironSourceUseCaseProvider;

  private final Provider<AbstractParamUseCase> metaAudienceNetworkUseCaseProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider;

  public EmptyViewModelFactory(Provider<EventButtonUseCase> eventButtonUseCaseProvider,
      Provider<MultiRepositoryStringUseCase> translateUseCaseProvider,
      Provider<AiHelpUseCase> aiHelpUseCaseProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<IronSourceUseCase> ironSourceUseCaseProvider,
      Provider<AbstractParamUseCase> metaAudienceNetworkUseCaseProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider) {
    this.eventButtonUseCaseProvider = eventButtonUseCaseProvider;
    this.translateUseCaseProvider = translateUseCaseProvider;
    this.aiHelpUseCaseProvider = aiHelpUseCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.ironSourceUseCaseProvider = ironSourceUseCaseProvider;
    this.metaAudienceNetworkUseCaseProvider = metaAudienceNetworkUseCaseProvider;
    this.gameConfigStoreProvider = gameConfigStoreProvider;
    this.userConfigStoreProvider = userConfigStoreProvider;
  }

  @Override
  public EmptyViewModel get() {
    // The cache sits in each Lazy, and every get() makes new wrappers. A second view model
    // therefore starts uncached. Whether it ends up with the same use case object depends on the
    // binding's scope, not on this code.
    EmptyViewModel instance = newInstance(DoubleCheck.lazy(eventButtonUseCaseProvider),
        DoubleCheck.lazy(translateUseCaseProvider), DoubleCheck.lazy(aiHelpUseCaseProvider),
        gameInfoProvider.get(), DoubleCheck.lazy(ironSourceUseCaseProvider),
        DoubleCheck.lazy(metaAudienceNetworkUseCaseProvider));
    // Game config is assigned before the user config. Anything that needs either field must run
    // after get() returns, not inside the EmptyViewModel constructor.
    injectConfig(instance, gameConfigStoreProvider.get());
    injectHelper(instance, userConfigStoreProvider.get());
    return instance;
  }

  public static EmptyViewModelFactory create(Provider<EventButtonUseCase> eventButtonUseCaseProvider,
      Provider<MultiRepositoryStringUseCase> translateUseCaseProvider,
      Provider<AiHelpUseCase> aiHelpUseCaseProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<IronSourceUseCase> ironSourceUseCaseProvider,
      Provider<AbstractParamUseCase> metaAudienceNetworkUseCaseProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigStoreProvider) {
    return new EmptyViewModelFactory(eventButtonUseCaseProvider, translateUseCaseProvider,
        aiHelpUseCaseProvider, gameInfoProvider, ironSourceUseCaseProvider,
        metaAudienceNetworkUseCaseProvider, gameConfigStoreProvider, userConfigStoreProvider);
  }

  /**
   * Keeps the constructor's argument order: three Lazy use cases, then GameInfo, then the last two
   * Lazy ones. Swapping two Lazy arguments of different types fails to compile, so the order is
   * checked.
   */
  public static EmptyViewModel newInstance(Lazy<EventButtonUseCase> eventButtonUseCase,
      Lazy<MultiRepositoryStringUseCase> translateUseCase, Lazy<AiHelpUseCase> aiHelpUseCase,
      GameInfo gameInfo, Lazy<IronSourceUseCase> ironSourceUseCase,
      Lazy<AbstractParamUseCase> metaAudienceNetworkUseCase) {
    return new EmptyViewModel(eventButtonUseCase, translateUseCase, aiHelpUseCase, gameInfo,
        ironSourceUseCase, metaAudienceNetworkUseCase);
  }

  /**
   * A plain field write, so it works only because the field is visible from this package. Calling
   * it a second time replaces the store.
   */
  public static void injectConfig(EmptyViewModel instance, SecureDataStoreSerializer<GameConfig> config) {
    instance.config = config;
  }

  /**
   * Same pattern as injectConfig. The field it writes is named helper, even though it holds the
   * user-config store.
   */
  public static void injectHelper(EmptyViewModel instance, SecureDataStoreSerializer<UserConfig> helper) {
    instance.helper = helper;
  }
}
