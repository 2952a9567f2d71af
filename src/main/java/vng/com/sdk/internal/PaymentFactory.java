package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.payment.Payment;
import vng.com.sdk.internal.core.payment.models.PaymentInfo;

/**
 * Supplies a payment object built by the payment module from the current payment info.
 */
public final class PaymentFactory implements Factory<Payment> {
  private final PaymentModule module;

  private final Provider<PaymentInfo> modelProvider;

  public PaymentFactory(PaymentModule module, Provider<PaymentInfo> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public Payment get() {
    return providePayment(module, modelProvider.get());
  }

  public static PaymentFactory create(PaymentModule module,
      Provider<PaymentInfo> modelProvider) {
    return new PaymentFactory(module, modelProvider);
  }

  public static Payment providePayment(PaymentModule instance, PaymentInfo model) {
    // A null from the module throws with this message instead of returning a null payment.
    return Preconditions.checkNotNull(instance.createPayment(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
