package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.payment.models.PaymentModel;

/**
 * Supplies the billing gateway by delegating to the payment module; a fresh payment model is pulled
 * from its provider on every call, so nothing is cached here.
 */
public final class PaymentProviderFactory implements Factory<BillingGateway> {
  private final PaymentModule module;

  private final Provider<PaymentModel> paymentModelProvider;

  public PaymentProviderFactory(PaymentModule module, Provider<PaymentModel> paymentModelProvider) {
    this.module = module;
    this.paymentModelProvider = paymentModelProvider;
  }

  @Override
  public BillingGateway get() {
    return provideBillingGateway(module, paymentModelProvider.get());
  }

  public static PaymentProviderFactory create(PaymentModule module,
      Provider<PaymentModel> paymentModelProvider) {
    return new PaymentProviderFactory(module, paymentModelProvider);
  }

  public static BillingGateway provideBillingGateway(PaymentModule instance, PaymentModel paymentModel) {
    // A null from the module fails fast with this message instead of leaking into consumers that
    // expect a non-null binding.
    return Preconditions.checkNotNull(instance.createReceiptProcessor(paymentModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
