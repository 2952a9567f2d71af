/*
 * Serves canned JSON from a MockWebServer that startPassAgainst points the SDK at, and registers a
 * Robolectric activity with MSDKPlatform as the game. The test calls MSDKVngTools.openUrl, drains
 * the main looper, and reads the activity the game started: its extras must name WebViewFragment
 * and carry the URL. The @After step clears the base-URL override, stops the server and unsets the
 * platform activity, so this static state does not leak into other tests.
 */
package com.syrotro.gcloud.msdk.pixui.vng

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.syrotro.gcloud.msdk.pixui.core.MSDKPlatform
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vng.com.gtsdk.core.webpage.ShowPageListener
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment
import vng.com.sdk.startPassAgainst

/** A PixUI script's call through MSDKVngTools runs on the game activity's UI thread and reaches the SDK. */
@RunWith(RobolectricTestRunner::class)
class MSDKVngToolsTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        ApiRequest.baseUrlOverride = null
        server.shutdown()
        MSDKPlatform.setActivity(null)
    }

    @Test
    fun openUrlOpensThePageInTheSdksWebView() {
        // Queues the same reply twice; MockWebServer hands out queued replies in order, one per
        // request.
        repeat(2) { server.enqueue(MockResponse().setBody("""{"returnCode":"1","country":"VN"}""")) }
        startPassAgainst(server)
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        MSDKPlatform.setActivity(game)

        MSDKVngTools.openUrl("https://news.example/event", object : ShowPageListener {
            override fun onComplete() {}
            override fun onError(error: Error) {}
        })
        // Runs everything queued on the main looper, so the work openUrl gave to the UI thread has
        // finished before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(game).nextStartedActivity
        assertEquals(WebViewFragment::class.java.name, started.getStringExtra(SdkKeys.FRAGMENT_CLASS_NAME))
        @Suppress("DEPRECATION")
        val args = started.getBundleExtra(SdkKeys.FRAGMENT_ARGUMENTS) as Bundle
        assertEquals("https://news.example/event", args.getString(SdkKeys.URL))
    }
}
