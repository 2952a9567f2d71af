/*
 * Shared set-up for the account screen tests. startSdk points the SDK at a MockWebServer whose
 * dispatcher logs each request's path and body and answers with the first entry of answers whose
 * key appears in that line, or with boot if none does. A test fills answers and boot, calls a PASS
 * method, then builds the MainActivity it started with openStarted. It drives the screen with type
 * and click and reads the outcome through requests, toast and the stored user. startSdk is called
 * by each test rather than run before it, so a test can change boot first.
 */
package vng.com.sdk.internal.core.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import vng.com.sdk.PASS
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.idleMainUntil
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.extensions.updateData
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.startPassAgainst

/**
 * Starts the SDK against a MockWebServer (answers chosen by a part of the request's path or its
 * "do=" action, else the boot answer), and drives the SDK's activity the way the game's player does.
 */
abstract class AccountScreenTestBase {

    protected val server = MockWebServer()
    protected val app = RuntimeEnvironment.getApplication()
    /** Path (or "do=" action) part to the answer's body. */
    protected val answers = linkedMapOf<String, String>()
    /** Each request: its path and body. */
    protected val requests = java.util.Collections.synchronizedList(mutableListOf<String>())
    /**
     * Read by the dispatcher at request time. A test that sets it before startSdk changes what
     * start-up sees.
     */
    protected var boot = """{"secure_account_status":1,"returnCode":"1","country":"VN"}"""

    @After
    fun stopServer() {
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    protected fun startSdk() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The body is read once into the logged line, because reading consumes it.
                val line = request.path.orEmpty() + " " + request.body.readUtf8()
                requests.add(line)
                // The first matching key in insertion order wins. Matching runs over path plus
                // body, so a body field such as a do= action can select an answer.
                val body = answers.entries.firstOrNull { line.contains(it.key) }?.value ?: boot
                return MockResponse().setBody(body)
            }
        }
        startPassAgainst(server)
    }

    protected fun signIn(user: UserInfo) = runBlocking {
        // Writes the user straight into the stored user config under its login type, as a finished
        // login would, with no request sent.
        PassManager.instance.userConfig.updateData { setUserInfo(user.loginType, user) }
    }

    protected fun lastUser(): UserInfo? = PASS.getCurrentUserInfo()

    protected fun waitFor(done: () -> Boolean) = idleMainUntil(done)

    protected fun idle(times: Int = 25) = repeat(times) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    /** The SDK's activity the last PASS call (or [intent]) started, created and resumed. */
    protected fun openStarted(intent: Intent? = null): FragmentActivity {
        var started = intent
        // Polls the app's started activities until one appears, unless the caller passed an
        // intent.
        waitFor { started = started ?: shadowOf(app).nextStartedActivity; started != null }
        // the activity starts on a later turn of the main thread, as on a device: the receivers
        // the PASS call registered are listening by then
        idle()
        // Always builds MainActivity, whatever component the intent names.
        val activity = Robolectric.buildActivity(MainActivity::class.java, started!!).setup().get()
        idle()
        return activity
    }

    /** Opens [screen] in the SDK's activity by its route (class and arguments). */
    protected fun openRoute(screen: Class<out Fragment>, args: Bundle = Bundle()): FragmentActivity =
        openStarted(MainActivity.createIntent(app, screen, args))

    /**
     * The last fragment of that type is the one on top.
     */
    protected inline fun <reified T : Fragment> FragmentActivity.screen(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /**
     * The error names the missing view's resource entry.
     */
    protected fun <T : View> Activity.view(id: Int): T = findViewById(id) ?: error("no view ${resources.getResourceEntryName(id)}")

    protected fun Activity.type(id: Int, text: String) = view<EditText>(id).setText(text)

    /** Taps the view a while after the last tap (the SDK's buttons drop a second tap within a second). */
    protected fun Activity.click(id: Int) = tap(view(id))

    protected fun tap(view: View) {
        // Advances the main clock by 1.1 s before the click, past the one-second window in which
        // the SDK's buttons ignore a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        view.performClick()
        idle()
    }

    /**
     * On the login screen [activity] shows, logs in by email (the server makes the user "e2", or
     * answers [user]) and waits until [done] (the login's end).
     */
    protected fun loginWithEmail(
        activity: FragmentActivity,
        user: String = """{"returnCode":1,"data":{"userID":"e2","sessionID":"s2","accountName":"e2@b.co"}}""",
        done: () -> Boolean = { activity.isFinishing }
    ) {
        // All three email endpoints answer with the same user, whichever of them the login flow
        // calls.
        listOf("auth/email", "createUser/email", "createGameSession/email").forEach { answers[it] = user }
        val login = activity.supportFragmentManager.fragments.last()
        // The login screen's buttons are tagged with their LoginType.
        tap(login.requireView().findViewWithTag<View>(vng.com.sdk.internal.core.enums.LoginType.EMAIL))
        // The email form appears after a fragment transaction, so typing waits for its field.
        waitFor { activity.findViewById<View>(vng.com.sdk.R.id.sdk_form_email) != null }
        activity.type(vng.com.sdk.R.id.sdk_form_email, "e2@b.co")
        activity.type(vng.com.sdk.R.id.sdk_form_password, "secret12")
        activity.click(vng.com.sdk.R.id.sdk_form_submit)
        waitFor(done)
    }

    protected fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * Substring match over the logged path and body.
     */
    protected fun requestsTo(part: String) = requests.filter { it.contains(part) }
}
