/*
 * Makes PaymentSettings from the secure PaymentConfig store. get() resolves the store provider and
 * passes it to newInstance, which calls the constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.payment.models.PaymentSettings;

/**
 * Calls the PaymentSettings @Inject constructor with the payment config store.
 */
public final class PaymentSettingsFactory implements Factory<PaymentSettings> {
  private final Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigProvider;

  public PaymentSettingsFactory(Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigProvider) {
    this.paymentConfigProvider = paymentConfigProvider;
  }

  @Override
  public PaymentSettings get() {
    // Builds new PaymentSettings on each call unless the graph scopes this binding.
    return newInstance(paymentConfigProvider.get());
  }

  public static PaymentSettingsFactory create(Provider<SecureDataStoreSerializer<PaymentConfig>> paymentConfigProvider) {
    return new PaymentSettingsFactory(paymentConfigProvider);
  }

  /**
   * Static path that builds settings from a store that is already built.
   */
  public static PaymentSettings newInstance(SecureDataStoreSerializer<PaymentConfig> paymentConfig) {
    return new PaymentSettings(paymentConfig);
  }
}
