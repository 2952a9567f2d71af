/*
 * Provides the SecureDataStoreSerializer for PaymentConfig by passing a Context and an ApiService
 * to ConfigModule.providePaymentConfigStore. The static helper lets callers build the store from
 * ready values without creating the factory.
 */
package vng.com.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class PaymentConfigStoreFactory implements Factory<SecureDataStoreSerializer<PaymentConfig>> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  public PaymentConfigStoreFactory(ConfigModule module,
      Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SecureDataStoreSerializer<PaymentConfig> get() {
    // Context and ApiService are resolved from their providers on each call, then handed to the
    // module together.
    return providePaymentConfigStore(module, contextProvider.get(), apiServiceProvider.get());
  }

  public static PaymentConfigStoreFactory create(ConfigModule module,
      Provider<Context> contextProvider, Provider<ApiService> apiServiceProvider) {
    return new PaymentConfigStoreFactory(module, contextProvider, apiServiceProvider);
  }

  public static SecureDataStoreSerializer<PaymentConfig> providePaymentConfigStore(ConfigModule module,
      Context context, ApiService apiService) {
    // If the module returns null, checkNotNull throws NullPointerException with the message below
    // instead of returning it.
    return Preconditions.checkNotNull(module.providePaymentConfigStore(context, apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
