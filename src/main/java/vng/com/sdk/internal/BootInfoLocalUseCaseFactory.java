/*
 * Supplies a BootInfoLocalUseCase by passing the GameConfig serializer to ExecutorModule's
 * provideLocalGameConfigExecutor. The static create and provideBootInfoLocalUseCase methods let
 * the graph build the factory or run the provision directly without an instance.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class BootInfoLocalUseCaseFactory implements Factory<BootInfoLocalUseCase> {
    private final ExecutorModule module;
    private final Provider<SecureDataStoreSerializer<GameConfig>> helperProvider;

    public BootInfoLocalUseCaseFactory(ExecutorModule executorModule, Provider<SecureDataStoreSerializer<GameConfig>> provider) {
        this.module = executorModule;
        this.helperProvider = provider;
    }

    @Override
    public BootInfoLocalUseCase get() {
        // Each call pulls a serializer from the provider at that moment and asks the module again,
        // so this factory never caches a use case itself.
        return provideBootInfoLocalUseCase(this.module, this.helperProvider.get());
    }

    public static BootInfoLocalUseCaseFactory create(ExecutorModule executorModule, Provider<SecureDataStoreSerializer<GameConfig>> provider) {
        return new BootInfoLocalUseCaseFactory(executorModule, provider);
    }

    public static BootInfoLocalUseCase provideBootInfoLocalUseCase(ExecutorModule executorModule, SecureDataStoreSerializer<GameConfig> secureDataStoreSerializer) {
        // If the module returns null, checkNotNull throws NullPointerException with this message
        // instead of handing null on.
        return Preconditions.checkNotNull(executorModule.provideLocalGameConfigExecutor(secureDataStoreSerializer), "Cannot return null from a non-@Nullable @Provides method");
    }
}
