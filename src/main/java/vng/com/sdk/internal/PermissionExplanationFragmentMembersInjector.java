/*
 * Injects a ViewModelFactory2 into PermissionExplanationFragment through BaseViewBindingInjector.
 * The EmptyFragment and ProtectGuestFragment injectors go through BaseFragmentInjector instead.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionExplanationFragmentMembersInjector implements MembersInjector<PermissionExplanationFragment> {
    private final Provider<ViewModelFactory2> viewModelFactoryProvider;

    public PermissionExplanationFragmentMembersInjector(Provider<ViewModelFactory2> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<PermissionExplanationFragment> create(Provider<ViewModelFactory2> provider) {
        return new PermissionExplanationFragmentMembersInjector(provider);
    }

    @Override
    public void injectMembers(PermissionExplanationFragment permissionExplanationFragment) {
        // The factory is resolved eagerly at injection time, so it is set as soon as this call
        // returns.
        BaseViewBindingInjector.injectViewModelFactory(permissionExplanationFragment, this.viewModelFactoryProvider.get());
    }
}
