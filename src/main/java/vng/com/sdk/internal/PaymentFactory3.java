/*
 * Builds a Payment from a PaymentModel. get() reads the model provider on each call and passes the
 * value to newInstance, which can be used on its own when a model is already at hand.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.payment.Payment;
import vng.com.sdk.internal.core.payment.models.PaymentModel;

public final class PaymentFactory3 implements Factory<Payment> {
  private final Provider<PaymentModel> modelProvider;

  public PaymentFactory3(Provider<PaymentModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public Payment get() {
    return newInstance(modelProvider.get());
  }

  public static PaymentFactory3 create(Provider<PaymentModel> modelProvider) {
    return new PaymentFactory3(modelProvider);
  }

  public static Payment newInstance(PaymentModel model) {
    return new Payment(model);
  }
}
