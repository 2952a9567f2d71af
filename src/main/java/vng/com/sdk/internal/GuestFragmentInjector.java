/*
 * Members injector for GuestFragment: injectMembers asks the provider for a ViewModelFactory2 and
 * hands it to BaseFragmentInjector.injectViewModelFactory, so this class writes no field itself
 * and the shared base injector does the assignment.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestFragment;

public final class GuestFragmentInjector implements MembersInjector<GuestFragment> {
    private final Provider<ViewModelFactory2> viewModelFactoryProvider;

    public GuestFragmentInjector(Provider<ViewModelFactory2> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<GuestFragment> create(Provider<ViewModelFactory2> provider) {
        return new GuestFragmentInjector(provider);
    }

    @Override
    public void injectMembers(GuestFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
