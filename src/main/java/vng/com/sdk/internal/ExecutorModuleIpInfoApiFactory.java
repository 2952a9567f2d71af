/*
 * A Dagger factory for BaseIpInfoExecutor that depends on the game-config store. Each get pulls a
 * store from its Provider and hands it, with the held ExecutorModule, to the static provide, which
 * calls provideIpInfoApi. create is a static form of the two-argument constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Builds the IP info fetcher's API (the IP info kept in the stored game config)
 * (ExecutorModule.provideIpInfoApi): a new one per get().
 */
public final class ExecutorModuleIpInfoApiFactory implements Factory<BaseIpInfoExecutor> {
  private final ExecutorModule module;
  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider;

  public ExecutorModuleIpInfoApiFactory(ExecutorModule module, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider) {
    this.module = module;
    this.gameConfigStoreProvider = gameConfigStoreProvider;
  }

  @Override
  public BaseIpInfoExecutor get() {
    // The store Provider is queried on every get. Whether two results share one store depends on
    // that binding's scope, not on this factory.
    return provide(module, gameConfigStoreProvider.get());
  }

  public static ExecutorModuleIpInfoApiFactory create(ExecutorModule module, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider) {
    return new ExecutorModuleIpInfoApiFactory(module, gameConfigStoreProvider);
  }

  public static BaseIpInfoExecutor provide(ExecutorModule instance, SecureDataStoreSerializer<GameConfig> gameConfigStore) {
    // If the module method returns null, this throws a NullPointerException with this message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.provideIpInfoApi(gameConfigStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
