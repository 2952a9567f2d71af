/*
 * Injects a ViewModelFactory2 into an already created EmailRegisterFragment by delegating to
 * BaseFragmentInjector.injectViewModelFactory. The assignment itself lives in that shared
 * injector, and this class only supplies the value from its provider on each injectMembers call.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterFragment;

public final class EmailRegisterFragmentMembersInjector implements MembersInjector<EmailRegisterFragment> {
  private final Provider<ViewModelFactory2> viewModelFactoryProvider;

  public EmailRegisterFragmentMembersInjector(Provider<ViewModelFactory2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EmailRegisterFragment> create(
      Provider<ViewModelFactory2> viewModelFactoryProvider) {
    return new EmailRegisterFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EmailRegisterFragment instance) {
    BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
