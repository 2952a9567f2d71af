/*
 * Supplies a SocialFragment with its view-model factory. injectMembers takes a ViewModelFactory2
 * from the provider and passes it to BaseFragmentInjector.injectViewModelFactory, which performs
 * the write into the fragment.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.social.SocialFragment;

public final class SocialFragmentMembersInjector implements MembersInjector<SocialFragment> {
    private final Provider<ViewModelFactory2> viewModelFactoryProvider;

    public SocialFragmentMembersInjector(Provider<ViewModelFactory2> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<SocialFragment> create(Provider<ViewModelFactory2> provider) {
        return new SocialFragmentMembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SocialFragment socialFragment) {
        // A fresh get() runs on every injection, whether or not the fragment already holds a
        // factory.
        BaseFragmentInjector.injectViewModelFactory(socialFragment, this.viewModelFactoryProvider.get());
    }
}
