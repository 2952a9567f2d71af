/*
 * Fills the view-model factory field of a SecureAccountFragment with a ViewModelFactory2 from its
 * Provider, using BaseFragmentInjector's shared setter. Each injected fragment triggers its own
 * get(), so whether fragments share a factory depends on the Provider's scope.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountFragment;

public final class SecureAccountFragmentMembersInjector
    implements MembersInjector<SecureAccountFragment> {
  private final Provider<ViewModelFactory2> sessionProvider;

  public SecureAccountFragmentMembersInjector(Provider<ViewModelFactory2> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<SecureAccountFragment> create(
      Provider<ViewModelFactory2> sessionProvider) {
    return new SecureAccountFragmentMembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(SecureAccountFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, sessionProvider.get());
  }
}
