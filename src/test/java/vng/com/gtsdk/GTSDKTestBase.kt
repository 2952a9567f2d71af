/*
 * Every test starts a MockWebServer, points ApiRequest at it, builds a plain activity to act as
 * the game and then goes through GTSDK.INIT. INIT starts a screen that must be opened before init
 * completes. Requests are kept in arrival order and looked up by path, and stopServer clears the
 * base URL override before shutting the server down.
 */
package vng.com.gtsdk

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import vng.com.sdk.idleMainUntil
import vng.com.sdk.openStartedScreen
import java.net.URLDecoder
import java.util.Collections
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import vng.com.sdk.internal.ApiRequest

/**
 * Starts the SDK as a game using the old layer does (GTSDK.INIT from its activity) against a
 * MockWebServer, which answers each path with the body set in [answers] (the start-up answer
 * otherwise) and keeps what it was sent.
 */
abstract class GTSDKTestBase {

    protected val server = MockWebServer()
    /**
     * Both collections are synchronized because the dispatcher runs on the server's threads, while
     * the tests write answers and read requests from the test thread.
     */
    protected val answers: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap())
    protected val requests: MutableList<RecordedRequest> = Collections.synchronizedList(ArrayList())
    protected lateinit var game: Activity

    @Before
    fun startSdk() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val path = request.requestUrl!!.encodedPath
                // The first entry whose key is a prefix of the path wins, in insertion order; with
                // no match, the default body below answers, and it is also the reply that INIT
                // receives.
                val body = synchronized(answers) { answers.entries.firstOrNull { path.startsWith(it.key) }?.value }
                return MockResponse().setBody(body ?: """{"secure_account_status":1,"returnCode":"1","country":"VN"}""")
            }
        }
        server.start()
        // This is set before INIT, so every SDK request from start-up onward reaches this server.
        ApiRequest.baseUrlOverride = server.url("/").toString()
        game = Robolectric.buildActivity(Activity::class.java).setup().get()
        var initialized = false
        GTSDK.INIT(game, arrayListOf(), object : GTSDK.GTSDKListener {
            override fun onComplete() { initialized = true }
            // Any init failure ends the test at once and reports the code and message.
            override fun onFail(code: Int, message: String) { throw AssertionError("init failed: $code $message") }
        })
        // Robolectric only records the activity that INIT starts; openStartedScreen has to launch
        // it before initialized can become true.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        openStartedScreen()
        waitUntil { initialized }
        assertTrue(initialized)
    }

    @After
    fun stopServer() {
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    protected fun waitUntil(condition: () -> Boolean) = idleMainUntil(condition)

    /** The requests sent to [path] so far. */
    protected fun sent(path: String): List<RecordedRequest> =
        synchronized(requests) { requests.filter { it.requestUrl!!.encodedPath == path } }

    /** The form (or query) parameters of a request. */
    protected fun RecordedRequest.form(): Map<String, String> {
        // The body is cloned so that reading it does not consume the recorded buffer; a request
        // with no body falls back to its query string.
        val text = body.clone().readUtf8().ifEmpty { requestUrl!!.encodedQuery.orEmpty() }
        // Pairs without an equals sign are dropped, and only the first one splits a pair, so a
        // value may itself contain an equals sign; keys and values are URL-decoded.
        return text.split("&").filter { it.contains("=") }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
    }

    /** The alert shown last, once it is showing. */
    protected fun latestAlert(): AlertDialog? {
        // The main looper is idled first so that a dialog posted by earlier work gets shown; if
        // the latest dialog is not showing, the result is null.
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil { (ShadowAlertDialog.getLatestAlertDialog())?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
    }

    protected fun AlertDialog.message(): String = shadowOf(this).message.toString()
}
