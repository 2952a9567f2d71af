/*
 * get() resolves the payment settings and passes them, with the stored PaymentModule, to the
 * static paymentService(). That method calls providePaymentService and rejects a null result.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.payment.PaymentService;
import vng.com.sdk.internal.core.payment.models.PaymentSettings;

/**
 * Supplies the billing server (PaymentService) from PaymentModule.providePaymentService over the
 * payment settings; the module is asked again on every get().
 */
public final class PaymentModulePaymentServiceFactory implements Factory<PaymentService> {
  /**
   * Stored once; the same module object answers every get().
   */
  private final PaymentModule module;

  private final Provider<PaymentSettings> paymentSettingsProvider;

  public PaymentModulePaymentServiceFactory(PaymentModule module,
      Provider<PaymentSettings> paymentSettingsProvider) {
    this.module = module;
    this.paymentSettingsProvider = paymentSettingsProvider;
  }

  @Override
  public PaymentService get() {
    // Nothing is cached here: each call asks the settings provider and the module again.
    return paymentService(module, paymentSettingsProvider.get());
  }

  public static PaymentModulePaymentServiceFactory create(PaymentModule module,
      Provider<PaymentSettings> paymentSettingsProvider) {
    return new PaymentModulePaymentServiceFactory(module, paymentSettingsProvider);
  }

  public static PaymentService paymentService(PaymentModule instance,
      PaymentSettings paymentSettings) {
    // Throws NullPointerException with this message if providePaymentService returns null, since
    // the binding is declared non-null.
    return Preconditions.checkNotNull(instance.providePaymentService(paymentSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
