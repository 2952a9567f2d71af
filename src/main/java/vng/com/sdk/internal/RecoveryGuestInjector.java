/*
 * Dagger members injector for RecoveryGuestFragment that injects only the view-model factory. It
 * does so through BaseFragmentInjector.injectViewModelFactory, so the fragment is a BaseFragment
 * and the field it fills is the inherited one.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestFragment;

public final class RecoveryGuestInjector implements MembersInjector<RecoveryGuestFragment> {
  private final Provider<ViewModelFactory2> viewModelFactoryProvider;

  public RecoveryGuestInjector(Provider<ViewModelFactory2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RecoveryGuestFragment> create(
      Provider<ViewModelFactory2> viewModelFactoryProvider) {
    return new RecoveryGuestInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RecoveryGuestFragment instance) {
    // A new value is taken from the provider for each fragment injected.
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
