/*
 * Members injector for ProfileFragment. It sets the fragment's ViewModelFactory2 through
 * BaseFragmentInjector.setViewModelFactory, taking a new value from the provider on each
 * injectMembers call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.profile.ProfileFragment;

public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ViewModelFactory2> navigatorProvider;

  public ProfileFragmentMembersInjector(Provider<ViewModelFactory2> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // The same BaseFragmentInjector setter serves the UpdateUser and ZingLogin fragment injectors.
    BaseFragmentInjector.setViewModelFactory(instance, navigatorProvider.get());
  }

  public static MembersInjector<ProfileFragment> create(Provider<ViewModelFactory2> navigatorProvider) {
    return new ProfileFragmentMembersInjector(navigatorProvider);
  }
}
