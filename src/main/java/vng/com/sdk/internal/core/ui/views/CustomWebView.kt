/*
 * Configures itself in init, so every instance has the same settings and client; screens only set
 * onPageLoaded and call goBackIfPossible when handling back.
 */
package vng.com.sdk.internal.core.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The SDK's web view: JavaScript and DOM storage on, links open inside it, and a page-finished
 * callback for the screen's loading spinner.
 */
class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Called after each page finishes loading, with that page's url; null means nobody listens.
     */
    var onPageLoaded: ((url: String?) -> Unit)? = null

    init {
        @SuppressLint("SetJavaScriptEnabled")
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webChromeClient = WebChromeClient()
        // Only onPageFinished is overridden, so link handling keeps WebViewClient's default of
        // loading inside this view.
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onPageLoaded?.invoke(url)
            }
        }
    }

    /** Goes back in the page history; false when there is none. */
    fun goBackIfPossible(): Boolean {
        // Lets a back handler consume back while the page has history and fall through otherwise.
        if (!canGoBack()) return false
        goBack()
        return true
    }
}
