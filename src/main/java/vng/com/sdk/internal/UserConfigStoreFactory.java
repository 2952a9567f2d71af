/*
 * get() pulls a Context and an ApiService from their providers and forwards them, with the module,
 * to the static provideUserConfigStore, which can also be called directly with ready values.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Factory for the UserConfig store, built by ConfigModule from a Context and an ApiService.
 */
public final class UserConfigStoreFactory implements Factory<SecureDataStoreSerializer<UserConfig>> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  public UserConfigStoreFactory(ConfigModule module, Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SecureDataStoreSerializer<UserConfig> get() {
    // No caching: each call resolves the providers again and asks the module for a store.
    return provideUserConfigStore(module, contextProvider.get(), apiServiceProvider.get());
  }

  public static UserConfigStoreFactory create(ConfigModule module,
      Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider) {
    return new UserConfigStoreFactory(module, contextProvider, apiServiceProvider);
  }

  public static SecureDataStoreSerializer<UserConfig> provideUserConfigStore(ConfigModule module,
      Context context, ApiService apiService) {
    // Delegates to ConfigModule.provideUserInfoStore, whose result must be a
    // SecureDataStoreSerializer<UserConfig>; a null result throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(module.provideUserInfoStore(context, apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
