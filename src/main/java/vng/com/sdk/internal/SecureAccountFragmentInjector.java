/*
 * Injects only the view-model factory into an EmailSecureAccountFragment, through
 * BaseFragmentInjector's shared setter; no other fragment fields are set here.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.secureAccount.EmailSecureAccountFragment;

public final class SecureAccountFragmentInjector implements MembersInjector<EmailSecureAccountFragment> {
  private final Provider<ViewModelFactory2> viewModelFactoryProvider;

  public SecureAccountFragmentInjector(Provider<ViewModelFactory2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EmailSecureAccountFragment> create(
      Provider<ViewModelFactory2> viewModelFactoryProvider) {
    return new SecureAccountFragmentInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EmailSecureAccountFragment instance) {
    // Looked up from the provider on every call, so a re-injected fragment receives whatever
    // instance the provider returns at that time.
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
