/*
 * Fetches a ViewModelFactory2 from its provider and passes it to
 * BaseFragmentInjector.injectViewModelFactory, in the same way as the login fragment injector.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountFragment;

public final class SecureAccountMembersInjector implements MembersInjector<SecureAccountFragment> {
  private final Provider<ViewModelFactory2> viewModelProvider;

  public SecureAccountMembersInjector(Provider<ViewModelFactory2> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<SecureAccountFragment> create(
      Provider<ViewModelFactory2> viewModelProvider) {
    return new SecureAccountMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(SecureAccountFragment instance) {
    // The provider is queried per injection, and no other member of the fragment is set here.
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelProvider.get());
  }
}
