/*
 * Members injector for UpdateUserFragment. It sets the ViewModelFactory2 through
 * BaseFragmentInjector.setViewModelFactory, the same setter the profile and Zing login injectors
 * use, with a fresh provider value each time.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserFragment;

public final class UpdateUserFragmentMembersInjector implements MembersInjector<UpdateUserFragment> {
  private final Provider<ViewModelFactory2> navigatorProvider;

  public UpdateUserFragmentMembersInjector(Provider<ViewModelFactory2> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(UpdateUserFragment instance) {
    BaseFragmentInjector.setViewModelFactory(instance, navigatorProvider.get());
  }

  public static MembersInjector<UpdateUserFragment> create(
      Provider<ViewModelFactory2> navigatorProvider) {
    return new UpdateUserFragmentMembersInjector(navigatorProvider);
  }
}
