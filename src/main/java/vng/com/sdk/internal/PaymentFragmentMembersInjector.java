/*
 * Injects a ViewModelFactory2 into an existing PaymentFragment, writing the field through
 * BaseFragmentInjector.injectViewModelFactory rather than assigning it here.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.payment.PaymentFragment;

public final class PaymentFragmentMembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<ViewModelFactory2> viewModelFactoryProvider;

  public PaymentFragmentMembersInjector(Provider<ViewModelFactory2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PaymentFragment> create(
      Provider<ViewModelFactory2> viewModelFactoryProvider) {
    return new PaymentFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    // The factory is pulled from its provider at each injection, so a fragment injected later gets
    // whatever the provider supplies at that point.
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
