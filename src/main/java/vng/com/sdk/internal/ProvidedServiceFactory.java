/*
 * Supplies a BaseIpInfoExecutor by passing the GameConfig SecureDataStoreSerializer to
 * ExecutorModule's provideLocalGameInfoExecutor. The store is drawn from its Provider on each
 * get(). provideNonNull wraps the module call in a null check that throws a NullPointerException
 * with a fixed message.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class ProvidedServiceFactory implements Factory<BaseIpInfoExecutor> {
  private final ExecutorModule moduleProvider;

  private final Provider<SecureDataStoreSerializer<GameConfig>> helperProvider;

  public ProvidedServiceFactory(ExecutorModule moduleProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    this.moduleProvider = moduleProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public BaseIpInfoExecutor get() {
    // The store is fetched before the executor is made, so building an executor first obtains the
    // GameConfig store from its Provider.
    return provideNonNull(moduleProvider,helperProvider.get());
  }

  public static ProvidedServiceFactory create(ExecutorModule moduleProvider,
      Provider<SecureDataStoreSerializer<GameConfig>> helperProvider) {
    return new ProvidedServiceFactory(moduleProvider, helperProvider);
  }

  public static BaseIpInfoExecutor provideNonNull(ExecutorModule instance,
      SecureDataStoreSerializer<GameConfig> helper) {
    return Preconditions.checkNotNull(instance.provideLocalGameInfoExecutor(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
