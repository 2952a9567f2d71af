/*
 * Checks that the help and web view modules on the VNG channel open the SDK's WebViewFragment with
 * the right URL and answer their listeners. openedPage takes the next started intent and reads the
 * URL from its fragment arguments. It then runs the screen and waits for the web view, so a test
 * can compare the requested URL with the one the view loaded. The role name, level and server id
 * set beforehand, and the JSON extra's fields, must appear as query parameters, each encoded as
 * one value. Calls with no URL, or with T.mGlobalActivityUpToDate cleared, answer at once and
 * start nothing.
 */
package com.tencent.imsdk.android

import android.webkit.WebView
import com.tencent.imsdk.android.api.IMSDKResult
import com.tencent.imsdk.android.api.webview.IMSDKWebViewActionResult
import com.tencent.imsdk.android.base.IMSDKModules
import com.tencent.imsdk.android.base.help.IMSDKHelpBase
import com.tencent.imsdk.android.base.interfaces.IWebView
import com.tencent.imsdk.android.tools.T
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.R
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment

/** IMSDK's help and web view modules on the VNG channel (VNGHelp, VNGWebView), as the host loads them. */
@RunWith(RobolectricTestRunner::class)
class VNGHelpAndWebViewAdapterTest : VNGAdapterTestBase() {

    /** The SDK's web page the last call opened: its URL, and the page's web view once run. */
    private fun openedPage(): Pair<String, WebView> {
        val intent = startedIntent()!!
        assertEquals(WebViewFragment::class.java.name, sdkScreen(intent))
        val url = sdkArguments(intent).getString(SdkKeys.URL)!!
        val screen = runStarted(intent)
        // The web view exists only once the fragment's view is built, so the main looper is idled
        // until it can be found.
        waitUntil { screen.findViewById<WebView>(R.id.sdk_web_view) != null }
        return url to screen.findViewById(R.id.sdk_web_view)!!
    }

    @Test
    fun helpCenterOpensTheSupportPageWithRoleLevelAndServer() {
        val help = IMSDKModules.getModule<IMSDKHelpBase>("help", "VNG", game)
        help.setRoleName("Hero")
        help.setLevel("10")
        help.setServerId("s1")
        // The JSON extra's content and guild fields join the values from the setters in the
        // support page's URL.
        help.showHelpCenter({ }, """{"content":"lag","guild":"Speed"}""")
        val (url, page) = openedPage()
        // Each part is checked on its own, so the order of parameters doesn't matter, and the
        // failure text names the missing part.
        listOf("do=Cskh.show", "rolename=Hero", "level=10", "serverid=s1", "guild=Speed", "content=lag", "gameID=speedvn")
            .forEach { assertTrue("$it in $url", url.contains(it)) }
        assertEquals(url, shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun theGamesTextReachesTheSupportPageAsOneValueEach() {
        val help = IMSDKModules.getModule<IMSDKHelpBase>("help", "VNG", game)
        help.setRoleName("Anh Hùng")
        help.setLevel("10")
        help.setServerId("s1")
        help.showHelpCenter({ }, """{"content":"a=b&c","guild":"Speed"}""")
        val (url, _) = openedPage()
        // The trailing & shows where each value ends. A space becomes %20 and ù its UTF-8 bytes
        // %C3%B9, while = and & inside content become %3D and %26, so they cannot split the value.
        listOf("rolename=Anh%20H%C3%B9ng&", "content=a%3Db%26c&").forEach { assertTrue("$it in $url", url.contains(it)) }
    }

    @Test
    fun webViewOpensThePageAndAnswersWhenItCloses() {
        val web = IMSDKModules.getModule<IWebView>("webView", "VNG", game)
        val answers = mutableListOf<IMSDKWebViewActionResult>()
        web.registerActionObserver { answers += it }
        // Command 1 with a URL opens that page in the SDK's web screen.
        web.optCmd(1, "https://game.example/news")
        val (url, page) = openedPage()
        assertEquals("https://game.example/news", url)
        assertEquals(url, shadowOf(page).lastLoadedUrl)
        // Pressing the close button ends the page, and the observer then gets exactly one answer
        // with code 1.
        page.rootView.findViewById<android.view.View>(R.id.sdk_web_close)!!.performClick()
        waitUntil { answers.isNotEmpty() }
        assertEquals(1, answers.single().imsdkRetCode)
    }

    @Test
    fun withoutURLOrGameActivityTheCallsAnswerAtOnce() {
        val web = IMSDKModules.getModule<IWebView>("webView", "VNG", game)
        val help = IMSDKModules.getModule<IMSDKHelpBase>("help", "VNG", game)
        val answers = mutableListOf<IMSDKResult>()
        web.registerActionObserver { answers += it }
        // optCmd with no URL, and with a non-string argument, both answer 7 through the observer.
        web.optCmd(1)
        web.optCmd(1, 42)
        // With T.mGlobalActivityUpToDate set to null, the URL call and the help center answer 17
        // instead of opening anything.
        T.mGlobalActivityUpToDate = null
        web.optCmd(1, "https://game.example/news")
        help.showHelpCenter({ answers += it }, "")
        // The two observers share one list, so the order proves that each call answered before the
        // next one ran.
        assertEquals(listOf(7, 7, 17, 17), answers.map { it.imsdkRetCode })
        assertTrue(nothingStarted())
    }
}
