/*
 * Fills the view-model factory field of a GuestForgotPasswordFragment. It takes a
 * ViewModelFactory2 from its Provider on each injection and hands it to BaseFragmentInjector's
 * shared setter.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordFragment;

public final class GuestForgotPasswordMembersInjector
    implements MembersInjector<GuestForgotPasswordFragment> {
  private final Provider<ViewModelFactory2> sessionProvider;

  public GuestForgotPasswordMembersInjector(Provider<ViewModelFactory2> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<GuestForgotPasswordFragment> create(
      Provider<ViewModelFactory2> sessionProvider) {
    return new GuestForgotPasswordMembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(GuestForgotPasswordFragment instance) {
    // Goes through the base-fragment setter, so this field is set exactly as it is for
    // SecureAccountFragment.
    BaseFragmentInjector.injectViewModelFactory(instance, sessionProvider.get());
  }
}
