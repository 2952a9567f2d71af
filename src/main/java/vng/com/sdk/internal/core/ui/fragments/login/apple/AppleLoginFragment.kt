/*
 * Shows Apple's authorize page in a web view and reports the outcome exactly once, as a Bundle on
 * the login-with-Apple key. setupViews builds one AppleAuthorization, which makes the URL and
 * later checks the redirect. The web view client routes every navigation through handleUrl, which
 * catches the redirect. answer sends the result and closes the page. onDestroy sends a plain
 * failure if the screen goes away unanswered, except during a configuration change.
 */
package vng.com.sdk.internal.core.ui.fragments.login.apple

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import vng.com.sdk.R
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.DefaultScreen
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginResults
import vng.com.sdk.internal.core.ui.fragments.webview.WebPageBinding

/**
 * Sign in with Apple (added by AppleSocialProvider on top of the login screen): Apple's authorize
 * page in a web view; the redirect with the authorization code goes to the provider on
 * "login_with_apple" as {is_success, code, clientID}, an error as {is_success=false,
 * error_message}, and closing the page as {is_success=false}. The screen then closes itself.
 */
internal class AppleLoginFragment : BaseFragment<WebPageBinding, DefaultScreen>() {

    /** Set by the screen component (AppleLoginFragmentInjector). */
    lateinit var gameInfo: GameInfo

    /**
     * Kept so the redirect is read with the state the page was opened with. It is null until
     * setupViews runs, and until then no URL is intercepted.
     */
    private var authorization: AppleAuthorization? = null
    /**
     * Guards the single answer shared by the close button, the redirect, the not-configured error
     * and onDestroy.
     */
    private var answered = false

    override fun getViewModelClass(): Class<DefaultScreen> = DefaultScreen::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun createBinding(inflater: LayoutInflater): WebPageBinding = WebPageBinding.inflate(inflater)

    override fun shouldShowToolbar(): Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews() {
        super.setupViews()
        binding.btnClose.setOnClickListener { answer(Bundle().apply { putBoolean(AppleAuthorization.IS_SUCCESS, false) }) }
        // If gameInfo was never injected or there is no Apple entry, social is null. authorizeUrl
        // then returns null, and the not-configured error below is sent.
        val social = if (::gameInfo.isInitialized) gameInfo.socialMap?.get(SocialType.APPLE) else null
        val authorization = AppleAuthorization(social).also { this.authorization = it }
        val url = authorization.authorizeUrl()
        // Answers and closes before any page loads; the web view is never set up on this path.
        if (url == null) {
            answer(Bundle().apply {
                putBoolean(AppleAuthorization.IS_SUCCESS, false)
                putString(AppleAuthorization.ERROR_MESSAGE, getString(R.string.sdk_apple_not_configured))
            })
            return
        }
        binding.webView.settings.javaScriptEnabled = true
        // Both overloads are overridden. The request-based one is called from API 24 and the
        // string one on older versions; both go through handleUrl.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                handleUrl(request.url.toString())

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = handleUrl(url)
        }
        binding.webView.loadUrl(url)
    }

    private fun handleUrl(url: String): Boolean {
        // Before setupViews builds the authorization, nothing is intercepted.
        val authorization = authorization ?: return false
        // Any other URL returns false, so the web view loads it itself.
        if (!authorization.isRedirect(url)) return false
        answer(authorization.readRedirect(url))
        // Returning true stops the web view from loading the redirect, whose code has already been
        // read.
        return true
    }

    /** Answers the provider once and closes the page. */
    private fun answer(result: Bundle) {
        // Without a context nothing is sent and answered stays false, so onDestroy may still
        // answer.
        val context = context ?: return
        if (answered) return
        answered = true
        LoginResults.sendBundle(context, LoginResults.KEY_LOGIN_WITH_APPLE, result)
        // A pop result other than true, including having no controller, finishes the activity
        // instead.
        if (baseActivity?.fragNavController?.pop() != true) activity?.finish()
    }

    override fun onDestroy() {
        // A configuration change recreates the fragment, so no answer is sent then. Otherwise a
        // screen left unanswered, for example by back, reports is_success=false so the provider
        // gets an outcome.
        if (activity?.isChangingConfigurations != true && !answered) {
            answered = true
            context?.let {
                LoginResults.sendBundle(it, LoginResults.KEY_LOGIN_WITH_APPLE, Bundle().apply { putBoolean(AppleAuthorization.IS_SUCCESS, false) })
            }
        }
        super.onDestroy()
    }
}
