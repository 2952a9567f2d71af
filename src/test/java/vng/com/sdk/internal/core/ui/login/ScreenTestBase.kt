/*
 * Runs the SDK in Robolectric against a local MockWebServer and drives its activity by view id
 * names or tags. The dispatcher logs each request as "path body" and answers it from replies, else
 * with bootReply for the boot call, else with defaultReply. Once the SDK has started, the log is
 * cleared, so requests holds only the test's own traffic. showLogin, or a PASS call followed by
 * openStartedActivity, builds MainActivity from the started intent and keeps its controller. Every
 * view, click and screen check reads that activity, so it must be opened first.
 */
package vng.com.sdk.internal.core.ui.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import vng.com.sdk.PASS
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.idleMainUntil
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.startPassAgainst
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Starts the SDK (PASS.initInternal) against a MockWebServer whose answers a test sets per request
 * path, and opens the SDK's activity from the intent the SDK starts.
 */
internal abstract class ScreenTestBase {

    protected val server = MockWebServer()

    /** Answers by a part of the request's path or body ("createUser/email", "do=..."); else [defaultReply]. */
    protected val replies = LinkedHashMap<String, String>()
    private val defaultReply = """{"secure_account_status":1,"returnCode":"1","country":"VN","country_code":"VN"}"""

    /** The boot config the SDK gets at start (do=Bootstrap.show); the default one has no login channels. */
    protected open val bootReply: String = defaultReply

    /** The requests the server got after the SDK started: "path body". */
    protected val requests = CopyOnWriteArrayList<String>()

    protected lateinit var controller: ActivityController<MainActivity>
    /**
     * Throws until openStartedActivity has set controller.
     */
    protected val activity: MainActivity get() = controller.get()

    @Before
    fun startSdk() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // This runs on the server's thread, which is why requests is a thread-safe list.
                // Reading the body consumes it, so it is read only here.
                val line = request.path + " " + request.body.readUtf8()
                requests.add(line)
                // Keys are tried in insertion order, and the first one found anywhere in the line
                // wins. For example, with "createUser" put before "createUser/email", a call to
                // createUser/email gets the reply for "createUser".
                val body = replies.entries.firstOrNull { line.contains(it.key) }?.value
                    ?: if (line.contains("Bootstrap.show")) bootReply else defaultReply
                return MockResponse().setBody(body)
            }
        }
        assertTrue(startPassAgainst(server))
        requests.clear()
    }

    @After
    fun stop() {
        // Cleared before shutdown so no later test keeps this server's address.
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    /** Idles the main looper until [done] (at most 15 s). */
    protected fun waitUntil(done: () -> Boolean) = idleMainUntil(done)

    protected fun idle(times: Int = 25) {
        // Each round sleeps 20 ms so background work, such as HTTP calls, can post its results,
        // then runs the queued main-looper tasks. The default of 25 rounds waits at least 500 ms.
        repeat(times) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The activity the SDK started last, built and shown. */
    protected fun openStartedActivity(): MainActivity {
        idle(5) // the SDK's main-thread work (its result receivers start listening) runs before the activity starts
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return activity
    }

    /** The listener given to PASS.showLogin: what it got. */
    protected class LoginResult : LoginListener {
        var user: UserInfo? = null
        var error: Error? = null
        override fun onSuccess(userInfo: UserInfo) { user = userInfo }
        /**
         * A null error is stored as Error(), so answered turns true on every failure.
         */
        override fun onFail(error: Error?) { this.error = error ?: Error() }
        val answered get() = user != null || error != null
    }

    /** PASS.showLogin and its login screen opened in the SDK's activity. */
    protected fun showLogin(): LoginResult {
        val result = LoginResult()
        PASS.showLogin(result)
        openStartedActivity()
        return result
    }

    /** A view of the SDK's activity by its id's name, or a login button by its login type's name (its tag). */
    protected fun view(name: String): View? {
        fun find(v: View): View? {
            // A view without a resource id makes this lookup throw. It then gets the id "" and can
            // match only by its tag.
            val id = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
            // The search is depth first, parent before children: the first view whose id name or
            // tag equals name wins.
            if (id == name || v.tag?.toString() == name) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(activity.window.decorView)
    }

    protected fun text(name: String): String? = (view(name) as? TextView)?.text?.toString()

    protected fun click(name: String, wait: Int = 25) {
        val v = view(name) ?: throw AssertionError("no view $name on ${currentScreen()}")
        v.performClick()
        idle(wait)
    }

    protected fun type(name: String, value: String) {
        (view(name) as TextView).text = value
    }

    /** The login buttons shown, in their order. */
    protected fun loginButtons(): List<String> {
        val box = view("sdk_login_buttons") as ViewGroup
        // The box holds rows of buttons. Rows are read top to bottom and each row in child order,
        // so rows [A, B] and [C] give A, B, C.
        return (0 until box.childCount).flatMap { r -> val row = box.getChildAt(r) as ViewGroup; (0 until row.childCount).map { row.getChildAt(it).tag.toString() } }
    }

    protected fun currentScreen(): Fragment? = activity.fragNavController?.currentFragment

    protected fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** Waits for the toast that starts with [text] (a server's message ends with its error code). */
    protected fun assertToast(text: String) {
        waitUntil { lastToast()?.startsWith(text) == true }
        // After the wait the prefix is compared again, so a timeout fails showing both the
        // expected and the actual text. For example, a toast "Wrong password 1234" passes for
        // "Wrong password".
        assertEquals(text, lastToast()?.take(text.length))
    }

    protected fun waitForScreen(screen: Class<out Fragment>) {
        waitUntil { screen.isInstance(currentScreen()) }
        assertTrue("${currentScreen()}", screen.isInstance(currentScreen()))
    }
}
