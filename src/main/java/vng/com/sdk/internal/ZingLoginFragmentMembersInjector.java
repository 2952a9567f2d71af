/*
 * Members injector for ZingLoginFragment. It sets the fragment's ViewModelFactory2 through the
 * shared BaseFragmentInjector setter, asking the provider for a value on every injectMembers call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginFragment;

public final class ZingLoginFragmentMembersInjector implements MembersInjector<ZingLoginFragment> {
  private final Provider<ViewModelFactory2> navigatorProvider;

  public ZingLoginFragmentMembersInjector(Provider<ViewModelFactory2> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(ZingLoginFragment instance) {
    BaseFragmentInjector.setViewModelFactory(instance, navigatorProvider.get());
  }

  public static MembersInjector<ZingLoginFragment> create(
      Provider<ViewModelFactory2> navigatorProvider) {
    return new ZingLoginFragmentMembersInjector(navigatorProvider);
  }
}
