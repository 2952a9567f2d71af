/*
 * Gives EmptyFragment its ViewModelFactory2 by delegating to BaseFragmentInjector, with the
 * factory taken from the provider at injection time.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.empty.EmptyFragment;

public final class EmptyFragmentMembersInjector implements MembersInjector<EmptyFragment> {
    private final Provider<ViewModelFactory2> viewModelFactoryProvider;

    public EmptyFragmentMembersInjector(Provider<ViewModelFactory2> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<EmptyFragment> create(Provider<ViewModelFactory2> provider) {
        return new EmptyFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(EmptyFragment emptyFragment) {
        // The provider is resolved eagerly, not wrapped in a Lazy, so a failing provider makes
        // injectMembers itself throw.
        BaseFragmentInjector.injectViewModelFactory(emptyFragment, this.viewModelFactoryProvider.get());
    }
}
