/*
 * Supplies a WebViewFragment with its view-model factory. injectMembers takes a ViewModelFactory2
 * from the provider and hands it to BaseFragmentInjector.injectViewModelFactory, which performs
 * the write.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment;

public final class WebViewFragmentMembersInjector implements MembersInjector<WebViewFragment> {
    private final Provider<ViewModelFactory2> viewModelFactoryProvider;

    public WebViewFragmentMembersInjector(Provider<ViewModelFactory2> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector<WebViewFragment> create(Provider<ViewModelFactory2> provider) {
        return new WebViewFragmentMembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(WebViewFragment webViewFragment) {
        // A fresh factory is requested from the provider every time this runs.
        BaseFragmentInjector.injectViewModelFactory(webViewFragment, this.viewModelFactoryProvider.get());
    }
}
