/*
 * setupViews checks the url, configures the web view and its client, then loads the page; the
 * client routes main-frame links through openElsewhere and records main-frame load errors.
 * closePage and onDestroy both lead to answer, which the answered flag lets run once, sending
 * loadError (null for a page that loaded) to the requester's key.
 */
package vng.com.sdk.internal.core.ui.fragments.webview

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import vng.com.sdk.R
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.UrlPagingViewModel
import vng.com.sdk.internal.core.ui.base.BaseFragment

/**
 * A web page inside the SDK (route: MainActivity with this class and {"url", "request_key"}), for
 * PASS.showPage / showWebView. Links to another host open as a [WebViewDetailFragment] on top. Closing the page answers the requester
 * (ShowPageResultHandler) on "request_key": no message when the page was shown, the load error's
 * message when it could not be.
 */
internal open class WebViewFragment : BaseFragment<WebPageBinding, UrlPagingViewModel>() {

    /**
     * Set on the first answer, so a close followed by destroy, or two closes, reach the requester
     * only once.
     */
    private var answered = false
    /**
     * Stays null unless the url was blank or a main-frame load failed; once set it is kept.
     */
    private var loadError: String? = null

    override fun getViewModelClass(): Class<UrlPagingViewModel> = UrlPagingViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun createBinding(inflater: LayoutInflater): WebPageBinding = WebPageBinding.inflate(inflater)

    override fun shouldShowToolbar(): Boolean = false

    /** The page to show: the view model's (restored) url, else the arguments'. */
    protected val pageUrl: String?
        get() = viewModel.url ?: arguments?.getString(SdkKeys.URL)

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        super.setupViews()
        binding.btnClose.setOnClickListener { closePage() }
        val url = pageUrl
        // A null or blank url closes right away with the no-url message as the answer, and the web
        // view is never configured.
        if (url.isNullOrBlank()) {
            loadError = getString(R.string.sdk_web_no_url)
            closePage()
            return
        }
        // Storing the url in the view model lets pageUrl find it again when the view is rebuilt.
        viewModel.setUrl(url)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Only main-frame navigations can be redirected; true stops the web view loading the
            // link itself, false lets it load here.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                request.isForMainFrame && openElsewhere(request.url.toString())

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failures of images, scripts and other sub-resources are ignored; only the page's
                // own failure becomes the answer message.
                if (request.isForMainFrame) loadError = error.description?.toString()
            }
        }
        binding.webView.loadUrl(url)
    }

    /** A link to another host opens as a detail page; links of the same host stay here. */
    protected open fun openElsewhere(url: String): Boolean {
        val current = Uri.parse(pageUrl ?: return false).host
        val target = Uri.parse(url)
        // Non-web schemes such as mailto are left to the web view.
        if (target.scheme != "http" && target.scheme != "https") return false
        if (target.host == current) return false
        pushFragment(WebViewDetailFragment(), args = { putString(SdkKeys.URL, url) })
        return true
    }

    /** Closes the page: the requester is answered, then the screen (or the activity) closes. */
    protected open fun closePage() {
        // The requester is answered before popping, while arguments and context are still
        // reachable.
        answer()
        if (baseActivity?.fragNavController?.pop() != true) activity?.finish()
    }

    private fun answer() {
        if (answered) return
        answered = true
        // If the fragment is no longer attached nothing is sent, yet answered is already set.
        val context = context ?: return
        val key = arguments?.getString(SdkKeys.REQUEST_KEY) ?: return
        // The payload is empty; only the message, null or the error text, tells the requester how
        // the page went.
        BroadcastHelper.get(context).send(Result2<Any>(null, loadError), key)
    }

    /**
     * A configuration change recreates the screen, so the answer waits for the real close.
     */
    override fun onDestroy() {
        // Left by back or closed with the activity: the requester still hears the page closed.
        if (activity?.isChangingConfigurations != true) answer()
        super.onDestroy()
    }
}
