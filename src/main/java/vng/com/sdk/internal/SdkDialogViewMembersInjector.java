/*
 * Supplies an SdkDialogView with its view-model factory. The write goes through
 * BaseViewBindingInjector, not BaseFragmentInjector as the fragment injectors use.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SdkDialogViewMembersInjector implements MembersInjector<SdkDialogView> {
    private final Provider<ViewModelFactory2> viewModelFactoryProvider;

    public SdkDialogViewMembersInjector(Provider<ViewModelFactory2> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<SdkDialogView> create(Provider<ViewModelFactory2> provider) {
        return new SdkDialogViewMembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SdkDialogView sdkDialogView) {
        // A ViewModelFactory2 is taken from the provider on every injection call.
        BaseViewBindingInjector.injectViewModelFactory(sdkDialogView, this.viewModelFactoryProvider.get());
    }
}
