/*
 * Supplies a WebViewFragmentB with its view-model factory. injectMembers takes a ViewModelFactory2
 * from the provider and passes it to BaseFragmentInjector.injectViewModelFactory, which writes it
 * into the fragment.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragmentB;

public final class WebViewFragmentBMembersInjector implements MembersInjector<WebViewFragmentB> {
    private final Provider<ViewModelFactory2> viewModelFactoryProvider;

    public WebViewFragmentBMembersInjector(Provider<ViewModelFactory2> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<WebViewFragmentB> create(Provider<ViewModelFactory2> provider) {
        return new WebViewFragmentBMembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(WebViewFragmentB webViewFragmentB) {
        // The provider is resolved on each injection call.
        BaseFragmentInjector.injectViewModelFactory(webViewFragmentB, this.viewModelFactoryProvider.get());
    }
}
