/*
 * A Dagger factory for BootInfoLocalUseCase with one dependency: the game-config store. Each get
 * first pulls a store from its Provider and then passes it, together with the ExecutorModule, to
 * the static provide, which calls provideBootApi. create is a static form of the two-argument
 * constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Builds the boot repository's API (the boot info kept in the stored game config)
 * (ExecutorModule.provideBootApi): a new one per get().
 */
public final class ExecutorModuleBootApiFactory implements Factory<BootInfoLocalUseCase> {
  private final ExecutorModule module;
  private final Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider;

  public ExecutorModuleBootApiFactory(ExecutorModule module, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider) {
    this.module = module;
    this.gameConfigStoreProvider = gameConfigStoreProvider;
  }

  @Override
  public BootInfoLocalUseCase get() {
    // The store is requested from the Provider on every get. Whether repeated calls see the same
    // store depends on that binding's scope, not on this factory.
    return provide(module, gameConfigStoreProvider.get());
  }

  public static ExecutorModuleBootApiFactory create(ExecutorModule module, Provider<SecureDataStoreSerializer<GameConfig>> gameConfigStoreProvider) {
    return new ExecutorModuleBootApiFactory(module, gameConfigStoreProvider);
  }

  public static BootInfoLocalUseCase provide(ExecutorModule instance, SecureDataStoreSerializer<GameConfig> gameConfigStore) {
    // If the module method returns null, this throws a NullPointerException with this message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.provideBootApi(gameConfigStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
