/*
 * Supplies a SwitchAccountFragment with its view-model factory. injectMembers takes a
 * ViewModelFactory2 from the provider and hands it to BaseFragmentInjector.injectViewModelFactory,
 * which writes it into the fragment.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountFragment;

public final class SwitchAccountMembersInjector implements MembersInjector<SwitchAccountFragment> {
    private final Provider<ViewModelFactory2> viewModelFactoryProvider;

    public SwitchAccountMembersInjector(Provider<ViewModelFactory2> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<SwitchAccountFragment> create(Provider<ViewModelFactory2> provider) {
        return new SwitchAccountMembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SwitchAccountFragment switchAccountFragment) {
        // The provider is queried again on every injection call.
        BaseFragmentInjector.injectViewModelFactory(switchAccountFragment, this.viewModelFactoryProvider.get());
    }
}
