/*
 * Supplies an EmailForgotPasswordFragment with its view-model factory. injectMembers takes a
 * ViewModelFactory2 from the provider and passes it to
 * BaseFragmentInjector.injectViewModelFactory, which performs the actual write into the fragment.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.EmailForgotPasswordFragment;

public final class EmailForgotPasswordMembersInjector implements MembersInjector<EmailForgotPasswordFragment> {
    private final Provider<ViewModelFactory2> viewModelFactoryProvider;

    public EmailForgotPasswordMembersInjector(Provider<ViewModelFactory2> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<EmailForgotPasswordFragment> create(Provider<ViewModelFactory2> provider) {
        return new EmailForgotPasswordMembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(EmailForgotPasswordFragment emailForgotPasswordFragment) {
        // The provider is queried again on each call, so the fragment receives whatever the
        // provider's binding yields at injection time.
        BaseFragmentInjector.injectViewModelFactory(emailForgotPasswordFragment, this.viewModelFactoryProvider.get());
    }
}
