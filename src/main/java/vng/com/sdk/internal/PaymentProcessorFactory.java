/*
 * Makes PaymentProcessor instances from the payment settings alone. get() resolves the settings
 * provider and passes the result to newInstance, which calls the constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.payment.PaymentProcessor;
import vng.com.sdk.internal.core.payment.models.PaymentSettings;

/**
 * Builds a new PaymentProcessor on every get() over the payment settings (the receipt stack). The
 * processor verifies the stored receipts through the billing server the payment manager hands it
 * on each call (PaymentModule.providePaymentService), so of the payment parts the graph passes it
 * keeps only the receipt stack.
 */
public final class PaymentProcessorFactory implements Factory<PaymentProcessor> {
  /**
   * The only provider kept, read on each get().
   */
  private final Provider<PaymentSettings> paymentSettingsProvider;

  public PaymentProcessorFactory(Provider<PaymentSettings> paymentSettingsProvider) {
    this.paymentSettingsProvider = paymentSettingsProvider;
  }

  @Override
  public PaymentProcessor get() {
    // Each call builds a separate PaymentProcessor.
    return newInstance(paymentSettingsProvider.get());
  }

  public static PaymentProcessorFactory create(Provider<PaymentSettings> paymentSettingsProvider,
      Provider<?> purchaseUseCaseProvider, Provider<?> verifyPurchaseUseCaseProvider,
      Provider<?> queryProductsUseCaseProvider, Provider<GameInfo> gameInfoProvider) {
    return new PaymentProcessorFactory(paymentSettingsProvider);
  }

  /**
   * Static path that builds a processor directly from settings, with no provider involved.
   */
  public static PaymentProcessor newInstance(PaymentSettings paymentSettings) {
    return new PaymentProcessor(paymentSettings);
  }
}
