/*
 * Supplies an EmailLoginFragment with its view-model factory. injectMembers takes a
 * ViewModelFactory2 from the provider and hands it to BaseFragmentInjector.injectViewModelFactory,
 * which writes it into the fragment.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginFragment;

public final class EmailLoginMembersInjector implements MembersInjector<EmailLoginFragment> {
    private final Provider<ViewModelFactory2> viewModelFactoryProvider;

    public EmailLoginMembersInjector(Provider<ViewModelFactory2> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<EmailLoginFragment> create(Provider<ViewModelFactory2> provider) {
        return new EmailLoginMembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(EmailLoginFragment emailLoginFragment) {
        // A fresh get() runs on every injection, and no fragment state is read first.
        BaseFragmentInjector.injectViewModelFactory(emailLoginFragment, this.viewModelFactoryProvider.get());
    }
}
