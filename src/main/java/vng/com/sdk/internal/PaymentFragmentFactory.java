/*
 * Builds a PaymentViewModel from a PaymentManager. get() takes the manager from its provider and
 * calls newInstance, which wraps the view model constructor and can be called directly with a
 * manager already in hand.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.payment.PaymentManager;
import vng.com.sdk.internal.core.ui.fragments.payment.PaymentViewModel;

public final class PaymentFragmentFactory implements Factory<PaymentViewModel> {
    private final Provider<PaymentManager> paymentProvider;

    public PaymentFragmentFactory(Provider<PaymentManager> provider) {
        this.paymentProvider = provider;
    }

    @Override // javax.inject.Provider
    public PaymentViewModel get() {
        // A new view model is created on each call; only the manager may be shared.
        return newInstance(this.paymentProvider.get());
    }

    public static PaymentFragmentFactory create(Provider<PaymentManager> provider) {
        return new PaymentFragmentFactory(provider);
    }

    public static PaymentViewModel newInstance(PaymentManager paymentManager) {
        return new PaymentViewModel(paymentManager);
    }
}
