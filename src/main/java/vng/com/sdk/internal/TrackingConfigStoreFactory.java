/*
 * Provides the SecureDataStoreSerializer for TrackingConfig, built by
 * ConfigModule.provideTrackingConfigStore from a Context and an ApiService. get() resolves both
 * providers and forwards to the static helper, which callers holding ready values may use
 * directly.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class TrackingConfigStoreFactory implements Factory<SecureDataStoreSerializer<TrackingConfig>> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  public TrackingConfigStoreFactory(ConfigModule module,
      Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SecureDataStoreSerializer<TrackingConfig> get() {
    // Both providers are queried anew on each call; the factory keeps no store of its own.
    return provideTrackingConfigStore(module, contextProvider.get(), apiServiceProvider.get());
  }

  public static TrackingConfigStoreFactory create(ConfigModule module,
      Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider) {
    return new TrackingConfigStoreFactory(module, contextProvider, apiServiceProvider);
  }

  public static SecureDataStoreSerializer<TrackingConfig> provideTrackingConfigStore(ConfigModule module,
      Context context, ApiService apiService) {
    // checkNotNull makes a null module result throw NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideTrackingConfigStore(context, apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
