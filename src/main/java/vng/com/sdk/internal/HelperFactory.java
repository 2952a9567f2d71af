/*
 * Produces the secure store holding ZaloConfig. Each get takes a Context and an ApiService from
 * providers and hands them to ConfigModule.provideZaloConfigStore. The module's result is
 * null-checked, so a null store fails at lookup rather than later at use.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class HelperFactory implements Factory<SecureDataStoreSerializer<ZaloConfig>> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiService> dataSourceProvider;

  public HelperFactory(ConfigModule module, Provider<Context> contextProvider,
      Provider<ApiService> dataSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SecureDataStoreSerializer<ZaloConfig> get() {
    return provideHelper(module, contextProvider.get(), dataSourceProvider.get());
  }

  public static HelperFactory create(ConfigModule module, Provider<Context> contextProvider,
      Provider<ApiService> dataSourceProvider) {
    return new HelperFactory(module, contextProvider, dataSourceProvider);
  }

  /**
   * Static entry point; the argument order, context then dataSource, matches
   * provideZaloConfigStore.
   */
  public static SecureDataStoreSerializer<ZaloConfig> provideHelper(ConfigModule instance,
      Context context, ApiService dataSource) {
    return Preconditions.checkNotNull(instance.provideZaloConfigStore(context, dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
