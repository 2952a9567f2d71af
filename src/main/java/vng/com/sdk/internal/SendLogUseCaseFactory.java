/*
 * Supplies SendLogUseCase. It gathers six dependencies: game info, the UserConfig and GameConfig
 * stores, a TrackingUseCase, a MultiRepositoryCheckUseCase and an ActivityProvider. It passes them
 * with the UseCaseModule to provideLoginLogUseCase. get() queries every provider afresh on each
 * call. The static method holds the null check, so component code can call it directly without a
 * factory instance.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class SendLogUseCaseFactory implements Factory<SendLogUseCase> {
  private final UseCaseModule module;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider;

  private final Provider<TrackingUseCase> trackingUseCaseProvider;

  private final Provider<MultiRepositoryCheckUseCase> multiRepositoryCheckUseCaseProvider;

  /**
   * The wildcard accepts a provider of any ActivityProvider subtype. Its value is widened to
   * ActivityProvider when passed to the module.
   */
  private final Provider<? extends ActivityProvider> activityProviderProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> accountHelperProvider;

  public SendLogUseCaseFactory(UseCaseModule module, Provider<GameInfo> gameInfoProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<TrackingUseCase> trackingUseCaseProvider, Provider<MultiRepositoryCheckUseCase> multiRepositoryCheckUseCaseProvider,
      Provider<? extends ActivityProvider> activityProviderProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> accountHelperProvider) {
    this.module = module;
    this.gameInfoProvider = gameInfoProvider;
    this.userConfigProvider = userConfigProvider;
    this.trackingUseCaseProvider = trackingUseCaseProvider;
    this.multiRepositoryCheckUseCaseProvider = multiRepositoryCheckUseCaseProvider;
    this.activityProviderProvider = activityProviderProvider;
    this.accountHelperProvider = accountHelperProvider;
  }

  @Override
  public SendLogUseCase get() {
    // Arguments evaluate left to right, so the providers are queried in the order gameInfo,
    // userConfig, trackingUseCase, multiRepositoryCheckUseCase, activityProvider, accountHelper.
    // If one throws, the rest are skipped and no SendLogUseCase is built.
    return provideSendLogUseCase(module, gameInfoProvider.get(), userConfigProvider.get(), trackingUseCaseProvider.get(), multiRepositoryCheckUseCaseProvider.get(), activityProviderProvider.get(), accountHelperProvider.get());
  }

  public static SendLogUseCaseFactory create(UseCaseModule module, Provider<GameInfo> gameInfoProvider,
      Provider<SecureDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<TrackingUseCase> trackingUseCaseProvider, Provider<MultiRepositoryCheckUseCase> multiRepositoryCheckUseCaseProvider,
      Provider<? extends ActivityProvider> activityProviderProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> accountHelperProvider) {
    return new SendLogUseCaseFactory(module, gameInfoProvider, userConfigProvider, trackingUseCaseProvider, multiRepositoryCheckUseCaseProvider, activityProviderProvider, accountHelperProvider);
  }

  /**
   * userConfig and accountHelper differ only by type argument, UserConfig versus GameConfig, so
   * generics are all that tells them apart. The module method called is provideLoginLogUseCase,
   * and its result is returned as SendLogUseCase.
   */
  public static SendLogUseCase provideSendLogUseCase(UseCaseModule instance, GameInfo gameInfo,
      SecureDataStoreSerializer<UserConfig> userConfig, TrackingUseCase trackingUseCase, MultiRepositoryCheckUseCase multiRepositoryCheckUseCase,
      ActivityProvider activityProvider, SecureDataStoreSerializer<GameConfig> accountHelper) {
    // A null from the module throws NullPointerException with the fixed message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideLoginLogUseCase(gameInfo, userConfig, trackingUseCase, multiRepositoryCheckUseCase, activityProvider, accountHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
