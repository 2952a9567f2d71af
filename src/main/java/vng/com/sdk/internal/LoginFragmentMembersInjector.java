/*
 * Fetches a ViewModelFactory2 from its provider on each injection and hands it to
 * BaseFragmentInjector.injectViewModelFactory, the setter shared by fragment injectors.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment;

public final class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<ViewModelFactory2> viewModelProvider;

  public LoginFragmentMembersInjector(Provider<ViewModelFactory2> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<ViewModelFactory2> viewModelProvider) {
    return new LoginFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A new provider lookup happens per call, so each fragment gets whatever instance the
    // provider's scope yields.
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelProvider.get());
  }
}
