/*
 * Holds a RelativeLayout root and its CustomWebView child. It is built only through its
 * constructor, from views the caller already has, and getRoot returns the root it was given.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import vng.com.sdk.internal.core.ui.views.CustomWebView;

public final class WebViewBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final CustomWebView webView;

    public WebViewBinding(RelativeLayout rootView, CustomWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
