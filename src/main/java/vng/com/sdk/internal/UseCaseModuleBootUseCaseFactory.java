/*
 * get reads the repository, the game config store, the game info and the activity provider once
 * each and hands them to provideBootUseCase. That method calls the module's provideBootInfoUseCase
 * and rejects a null result. The module is held as given, not through a provider, so every call
 * goes to the same module object.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * The boot use case (UseCaseModule.provideBootInfoUseCase: LogoutUseCase over the boot repository).
 * The graph's activity provider (LoggingModule) is the platform the boot info's login channels are
 * handed to, so it is passed as the module's UserDataSource.
 */
public final class UseCaseModuleBootUseCaseFactory implements Factory<BootUseCase> {
  private final UseCaseModule module;
  private final Provider<BootRepository> bootRepositoryProvider;
  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider;
  private final Provider<GameInfo> gameInfoProvider;
  /**
   * Typed as ActivityProvider here; it is only narrowed to UserDataSource inside
   * provideBootUseCase.
   */
  private final Provider<ActivityProvider> activityProviderProvider;

  public UseCaseModuleBootUseCaseFactory(UseCaseModule module, Provider<BootRepository> bootRepositoryProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider, Provider<GameInfo> gameInfoProvider, Provider<ActivityProvider> activityProviderProvider) {
    this.module = module;
    this.bootRepositoryProvider = bootRepositoryProvider;
    this.gameConfigStoreProvider = gameConfigStoreProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.activityProviderProvider = activityProviderProvider;
  }

  @Override
  public BootUseCase get() {
    return provideBootUseCase(module, bootRepositoryProvider.get(), gameConfigStoreProvider.get(), gameInfoProvider.get(), activityProviderProvider.get());
  }

  public static UseCaseModuleBootUseCaseFactory create(UseCaseModule module, Provider<BootRepository> bootRepositoryProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider, Provider<GameInfo> gameInfoProvider, Provider<ActivityProvider> activityProviderProvider) {
    return new UseCaseModuleBootUseCaseFactory(module, bootRepositoryProvider, gameConfigStoreProvider, gameInfoProvider, activityProviderProvider);
  }

  public static BootUseCase provideBootUseCase(UseCaseModule instance, BootRepository bootRepository, SecureDataStoreSerializer<GameConfig> gameConfigStore, GameInfo gameInfo, ActivityProvider activityProvider) {
    // The cast throws ClassCastException when the supplied activity provider does not also
    // implement UserDataSource. checkNotNull throws NullPointerException with the message shown if
    // the module returns null. The arguments follow the module's order: repository, config store,
    // game info, platform.
    return Preconditions.checkNotNull(instance.provideBootInfoUseCase(bootRepository, gameConfigStore, gameInfo, (UserDataSource) activityProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
