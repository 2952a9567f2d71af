/*
 * Supplies a LoginMainFragment with its ViewModelFactory2. injectMembers fetches one from the
 * provider and delegates the assignment to BaseFragmentInjector.injectViewModelFactory, the same
 * helper the other fragment injectors use.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.login.main.LoginMainFragment;

public final class LoginMainFragmentMembersInjector implements MembersInjector<LoginMainFragment> {
  private final Provider<ViewModelFactory2> viewModelFactoryProvider;

  public LoginMainFragmentMembersInjector(Provider<ViewModelFactory2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoginMainFragment> create(
      Provider<ViewModelFactory2> viewModelFactoryProvider) {
    return new LoginMainFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginMainFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
