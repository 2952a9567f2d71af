/*
 * Supplies the GameConfig SecureDataStoreSerializer by calling ConfigModule's
 * provideSdkConfigStore with a Context and an ApiService, both drawn from their Providers on each
 * get(). provideNonNull holds the module call and turns a null return into a NullPointerException.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class HelperFactory3 implements Factory<SecureDataStoreSerializer<GameConfig>> {
  /**
   * The module is held directly rather than behind a Provider, so every get() calls the same
   * module object.
   */
  private final ConfigModule moduleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiService> repositoryProvider;

  public HelperFactory3(ConfigModule moduleProvider, Provider<Context> contextProvider,
      Provider<ApiService> repositoryProvider) {
    this.moduleProvider = moduleProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SecureDataStoreSerializer<GameConfig> get() {
    // Context is fetched before ApiService. Whether repeated get() calls share one store is
    // decided by provideSdkConfigStore or by outer scoping, not here.
    return provideNonNull(moduleProvider,contextProvider.get(),repositoryProvider.get());
  }

  public static HelperFactory3 create(ConfigModule moduleProvider,
      Provider<Context> contextProvider, Provider<ApiService> repositoryProvider) {
    return new HelperFactory3(moduleProvider, contextProvider, repositoryProvider);
  }

  public static SecureDataStoreSerializer<GameConfig> provideNonNull(ConfigModule instance, Context context,
      ApiService repository) {
    return Preconditions.checkNotNull(instance.provideSdkConfigStore(context, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
