/*
 * Gives ProtectGuestFragment its ViewModelFactory2 by delegating to BaseFragmentInjector, with the
 * factory taken from the provider during injectMembers.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestFragment;

public final class ProtectGuestFragmentMembersInjector implements MembersInjector<ProtectGuestFragment> {
    private final Provider<ViewModelFactory2> viewModelFactoryProvider;

    public ProtectGuestFragmentMembersInjector(Provider<ViewModelFactory2> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<ProtectGuestFragment> create(Provider<ViewModelFactory2> provider) {
        return new ProtectGuestFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(ProtectGuestFragment protectGuestFragment) {
        // Resolved eagerly: a provider failure makes injectMembers throw instead of deferring to
        // first use.
        BaseFragmentInjector.injectViewModelFactory(protectGuestFragment, this.viewModelFactoryProvider.get());
    }
}
