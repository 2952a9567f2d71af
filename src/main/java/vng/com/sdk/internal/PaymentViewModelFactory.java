/*
 * get() resolves the PaymentManager provider and passes the manager to newInstance, which calls
 * the PaymentViewModel constructor.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.payment.PaymentManager;
import vng.com.sdk.internal.core.ui.fragments.payment.PaymentViewModel;

/**
 * Calls the PaymentViewModel @Inject constructor with the payment manager; one new view model
 * per get(), kept by the ViewModelStore of the screen.
 */
public final class PaymentViewModelFactory implements Factory<PaymentViewModel> {
  private final Provider<PaymentManager> paymentManagerProvider;

  public PaymentViewModelFactory(Provider<PaymentManager> paymentManagerProvider) {
    this.paymentManagerProvider = paymentManagerProvider;
  }

  @Override
  public PaymentViewModel get() {
    // The manager is fetched on each call, so the view model gets whatever instance the provider
    // returns at that moment.
    return newInstance(paymentManagerProvider.get());
  }

  public static PaymentViewModelFactory create(Provider<PaymentManager> paymentManagerProvider) {
    return new PaymentViewModelFactory(paymentManagerProvider);
  }

  /**
   * Static path for building a view model from a manager already in hand.
   */
  public static PaymentViewModel newInstance(PaymentManager paymentManager) {
    return new PaymentViewModel(paymentManager);
  }
}
