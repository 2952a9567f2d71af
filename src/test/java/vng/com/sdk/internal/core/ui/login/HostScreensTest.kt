/*
 * Checks that MainActivity opens the screen named by the fragment class name in its intent. It
 * also covers the screens that need no signed-in user: the action runner, the permission request
 * and the in-app web pages. Each test sets up a PASS call, opens the started activity, then
 * watches the listener and isFinishing, since every finished flow closes the activity. The web
 * test drives the WebViewClient directly with a hand-built WebResourceRequest, so links can be
 * followed without loading any page.
 */
package vng.com.sdk.internal.core.ui.login

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.PASS
import vng.com.sdk.core.interfaces.RequestPermissionListener
import vng.com.sdk.core.interfaces.ShowPageListener
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.fragments.empty.EmptyFragment
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewDetailFragment
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment

/**
 * The SDK's activity opens the screen its route names (a missing or unknown one closes it), and
 * the screens without a login: the action runner, the permission request and the web pages.
 */
@RunWith(RobolectricTestRunner::class)
internal class HostScreensTest : ScreenTestBase() {

    /**
     * A getter, so each use gets the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Records the ShowPageListener outcome. Tests wait until either field changes, so a wrong
     * outcome fails on the assertion instead of timing out.
     */
    private class PageResult : ShowPageListener {
        var completed = false
        var error: Error? = null
        override fun onComplete() { completed = true }
        override fun onError(error: Error) { this.error = error }
    }

    @Test
    fun aMissingOrUnknownRouteClosesTheActivity() {
        // An intent with no route extra. setup runs the whole lifecycle, and by then the activity
        // must already be finishing.
        val none = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        assertTrue(none.isFinishing)
        // A class name that resolves to no screen is handled like a missing one.
        val unknown = Intent(app, MainActivity::class.java).putExtra(SdkKeys.FRAGMENT_CLASS_NAME, "vng.com.sdk.NoSuchScreen")
        assertTrue(Robolectric.buildActivity(MainActivity::class.java, unknown).setup().get().isFinishing)
    }

    @Test
    fun anActionRunsInTheEmptyScreenWhichThenCloses() {
        // setDynamicUserId needs no UI, so it runs in EmptyFragment, which closes the activity
        // when the action is done.
        PASS.setDynamicUserId("u1")
        openStartedActivity()
        assertEquals(EmptyFragment::class.java.name, activity.intent.getStringExtra(SdkKeys.FRAGMENT_CLASS_NAME))
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aGrantedPermissionCompletesTheRequest() {
        // The permission is granted beforehand, so the request can complete without any answer
        // from the user.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        var completed = false
        PASS.requestPermission(arrayListOf(Manifest.permission.CAMERA), object : RequestPermissionListener {
            override fun onComplete() { completed = true }
            // onFail is left empty because the test only checks completion.
            override fun onFail(code: Int, message: String) {}
        })
        openStartedActivity()
        waitUntil { completed }
        assertTrue(completed)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageShowsItsUrlOpensOtherHostsOnTopAndAnswersWhenClosed() {
        val result = PageResult()
        PASS.showPage("https://news.game.example/today", result)
        openStartedActivity()
        assertTrue(currentScreen() is WebViewFragment)
        val web = view("sdk_web_view") as WebView
        // The URL given to showPage is loaded as it is.
        assertEquals("https://news.game.example/today", shadowOf(web).lastLoadedUrl)

        // A link of the same host stays in the page; one to another host opens the detail page.
        assertEquals(false, shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request("https://news.game.example/more")))
        // True means the page did not follow the link to another host. Instead a
        // WebViewDetailFragment is pushed, and idle lets it appear with that URL.
        assertEquals(true, shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request("https://shop.example/item")))
        idle()
        assertTrue(currentScreen() is WebViewDetailFragment)
        assertEquals("https://shop.example/item", shadowOf(view("sdk_web_view") as WebView).lastLoadedUrl)
        // Closing the detail page only pops it, so the listener must not complete yet.
        click("sdk_web_close")
        assertTrue(currentScreen() is WebViewFragment)
        assertTrue(!result.completed)

        // Closing the main page ends the flow with onComplete and finishes the activity.
        click("sdk_web_close")
        waitUntil { result.completed || result.error != null }
        assertTrue(result.completed)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageWithoutUrlAnswersWithTheError() {
        val result = PageResult()
        // A null URL is refused with an Error carrying "No page to show." instead of opening a
        // page.
        PASS.showPage(null, result)
        openStartedActivity()
        waitUntil { result.completed || result.error != null }
        assertEquals("No page to show.", result.error?.message)
        assertTrue(activity.isFinishing)
    }

    /**
     * A minimal WebResourceRequest for a top-level GET with a user gesture and no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
