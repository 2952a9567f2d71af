/*
 * Supplies an existing ManageAccountFragment with its view-model factory: injectMembers reads a
 * ViewModelFactory2 from the provider and hands it to BaseFragmentInjector.injectViewModelFactory.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.manageAccount.ManageAccountFragment;

public final class ManageAccountMembersInjector implements MembersInjector<ManageAccountFragment> {
  private final Provider<ViewModelFactory2> viewModelFactoryProvider;

  public ManageAccountMembersInjector(Provider<ViewModelFactory2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManageAccountFragment> create(
      Provider<ViewModelFactory2> viewModelFactoryProvider) {
    return new ManageAccountMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManageAccountFragment instance) {
    // The provider is read per call, so each fragment injected gets its own get() result.
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
