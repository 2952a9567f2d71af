/*
 * get reads the current PaymentSettings and passes them, together with the held PaymentModule, to
 * the static providePayment. That method is the one place where the module's providePaymentService
 * is called and its result checked for null. Each get calls the module again, so whether the same
 * PaymentService comes back depends on the module.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.payment.PaymentService;
import vng.com.sdk.internal.core.payment.models.PaymentSettings;

/**
 * Supplies a payment object built by the payment module from the current payment settings.
 */
public final class PaymentFactory implements Factory<PaymentService> {
  private final PaymentModule module;

  /**
   * Read on every get, so the next call sees whatever settings the graph supplies at that time.
   */
  private final Provider<PaymentSettings> modelProvider;

  public PaymentFactory(PaymentModule module, Provider<PaymentSettings> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PaymentService get() {
    return providePayment(module, modelProvider.get());
  }

  public static PaymentFactory create(PaymentModule module,
      Provider<PaymentSettings> modelProvider) {
    return new PaymentFactory(module, modelProvider);
  }

  public static PaymentService providePayment(PaymentModule instance, PaymentSettings model) {
    // A null PaymentService from the module raises a NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(instance.providePaymentService(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
