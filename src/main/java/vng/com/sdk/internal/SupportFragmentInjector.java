/*
 * Members injector for SupportFragment that mirrors the guest fragment injector: injectMembers
 * fetches a ViewModelFactory2 and passes it to BaseFragmentInjector.injectViewModelFactory, which
 * performs the actual field write.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.login.support.SupportFragment;

public final class SupportFragmentInjector implements MembersInjector<SupportFragment> {
    private final Provider<ViewModelFactory2> viewModelFactoryProvider;

    public SupportFragmentInjector(Provider<ViewModelFactory2> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Only stores the provider; no factory is resolved until injectMembers runs.
     */
    public static MembersInjector<SupportFragment> create(Provider<ViewModelFactory2> provider) {
        return new SupportFragmentInjector(provider);
    }

    @Override
    public void injectMembers(SupportFragment instance) {
        BaseFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
