/*
 * Dagger factory for BootUseCase that delegates building to UseCaseModule.provideBootInfoUseCase.
 * The module is held directly, not through a provider, while the boot repository, GameConfig
 * serializer, GameInfo and UserDataSource come from providers read on each get() call. The static
 * provideBootInfoUseCase accepts already-resolved values, so it can be called without a factory
 * instance.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class ProvideBootInfoUseCaseFactory implements Factory<BootUseCase>  {
    private final UseCaseModule module;
    private final Provider<BootRepository> bootRepositoryProvider;
    /**
     * The module receives the serializer object itself, not a GameConfig value.
     */
    private final Provider< SecureDataStoreSerializer<GameConfig>> gameConfigProvider;
    private final Provider<GameInfo> gameInfoProvider;
    private final Provider<UserDataSource> userDataSourceProvider;

    public ProvideBootInfoUseCaseFactory(UseCaseModule module, Provider<BootRepository> bootRepositoryProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider, Provider<GameInfo> gameInfoProvider, Provider<UserDataSource> userDataSourceProvider) {
        this.module = module;
        this.bootRepositoryProvider = bootRepositoryProvider;
        this.gameConfigProvider = gameConfigProvider;
        this.gameInfoProvider = gameInfoProvider;
        this.userDataSourceProvider = userDataSourceProvider;
    }

    public static ProvideBootInfoUseCaseFactory create(UseCaseModule module, Provider<BootRepository> bootRepositoryProvider, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigProvider, Provider<GameInfo> gameInfoProvider, Provider<UserDataSource> userDataSourceProvider) {
        return new ProvideBootInfoUseCaseFactory(module, bootRepositoryProvider, gameConfigProvider, gameInfoProvider, userDataSourceProvider);
    }

    public static BootUseCase provideBootInfoUseCase(UseCaseModule module, BootRepository bootRepository, SecureDataStoreSerializer<GameConfig> gameConfig, GameInfo gameInfo, UserDataSource userDataSource) {
        // A null result from the module raises a NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(module.provideBootInfoUseCase(bootRepository, gameConfig, gameInfo, userDataSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BootUseCase get() {
        // Providers are read in parameter order: repository, serializer, game info, user data
        // source.
        return provideBootInfoUseCase(module, bootRepositoryProvider.get(), gameConfigProvider.get(), gameInfoProvider.get(), userDataSourceProvider.get());
    }
}
