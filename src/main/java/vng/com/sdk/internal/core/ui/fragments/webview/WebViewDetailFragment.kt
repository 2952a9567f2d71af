/*
 * Reuses the base screen's loading and answering, but keeps every link in place and closes by
 * popping itself.
 */
package vng.com.sdk.internal.core.ui.fragments.webview

import vng.com.sdk.internal.MainSubcomponent

/**
 * A page opened from a link of a [WebViewFragment] (another host), on top of it: the same web
 * view with its own history; closing it returns to the page that opened it. It answers nobody.
 */
internal class WebViewDetailFragment : WebViewFragment() {

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    /** Further links stay in this page. */
    override fun openElsewhere(url: String): Boolean = false

    override fun closePage() {
        // When nothing was popped, the whole activity finishes instead. Its arguments carry only
        // the url, so the base answer finds no request key and sends nothing.
        if (baseActivity?.fragNavController?.pop() != true) activity?.finish()
    }
}
