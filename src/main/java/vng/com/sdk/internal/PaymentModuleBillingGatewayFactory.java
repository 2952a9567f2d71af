/*
 * get() resolves the payment settings and hands them, with the stored module, to the static
 * billingGateway(). That method calls the module and rejects a null result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.payment.models.PaymentSettings;

/**
 * Supplies the billing gateway from PaymentModule.createReceiptProcessor over the payment settings
 * (the receipt stack the gateway shares with the processor); the module is asked again on every
 * get().
 */
public final class PaymentModuleBillingGatewayFactory implements Factory<BillingGateway> {
  /**
   * Stored once; the same module object answers every get().
   */
  private final PaymentModule module;

  private final Provider<PaymentSettings> paymentSettingsProvider;

  public PaymentModuleBillingGatewayFactory(PaymentModule module,
      Provider<PaymentSettings> paymentSettingsProvider) {
    this.module = module;
    this.paymentSettingsProvider = paymentSettingsProvider;
  }

  @Override
  public BillingGateway get() {
    // Nothing is cached here: each call asks the settings provider and the module again.
    return billingGateway(module, paymentSettingsProvider.get());
  }

  public static PaymentModuleBillingGatewayFactory create(PaymentModule module,
      Provider<PaymentSettings> paymentSettingsProvider) {
    return new PaymentModuleBillingGatewayFactory(module, paymentSettingsProvider);
  }

  public static BillingGateway billingGateway(PaymentModule instance,
      PaymentSettings paymentSettings) {
    // If createReceiptProcessor returns null, this throws NullPointerException with the message
    // below instead of handing null to the graph, because the binding is not @Nullable.
    return Preconditions.checkNotNull(instance.createReceiptProcessor(paymentSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
