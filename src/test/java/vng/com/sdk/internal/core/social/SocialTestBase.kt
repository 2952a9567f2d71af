/*
 * Shared set-up for the social tests. Before each test it points the SDK at a MockWebServer whose
 * dispatcher records every request and answers with the current answer. After each test it clears
 * the base-url override and stops the server. The SDK's screens are activities started through the
 * application, so openStartedScreen takes the next started intent and builds that activity with
 * Robolectric, idling the main looper around it. LoginResult and SocialResult keep their fields
 * volatile because the SDK may call them off the test thread. Their done flags are what idleUntil
 * waits on.
 */
package vng.com.sdk.internal.core.social

import androidx.core.content.FileProvider
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import vng.com.sdk.configureSocial
import vng.com.sdk.idleMainUntil
import vng.com.sdk.startPassAgainst
import java.util.concurrent.CopyOnWriteArrayList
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
import vng.com.sdk.PASS
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.core.interfaces.SocialListener
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.core.data.models.Social

/**
 * Starts the SDK against a MockWebServer (every request answered with [answer]), gives the game
 * config the social settings a test needs, and opens the SDK's screens the way the system would.
 */
abstract class SocialTestBase {
    protected val server = MockWebServer()
    /**
     * Thread-safe because the dispatcher appends from the server's thread while the test reads.
     */
    protected val sent = CopyOnWriteArrayList<RecordedRequest>()
    protected val app: Application get() = RuntimeEnvironment.getApplication()

    /** The server's answer: the boot and country fields for start-up, a user for a login. */
    @Volatile
    protected var answer = ANSWER

    @Before
    fun startSdk() {
        // each test has its own data folder; FileProvider keeps the roots of the first it saw
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The dispatcher reads answer on every request, so a test can change it between steps. The
        // volatile field makes the change visible on the server's thread.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                sent += request
                return MockResponse().setBody(answer)
            }
        }
        // Fails the test unless start-up succeeds with the boot answer. The start-up requests are
        // then dropped from sent, so each test sees only its own.
        assertTrue(startPassAgainst(server))
        sent.clear()
    }

    @After
    fun stopServer() {
        // Cleared so the next test's start-up is not pointed at this server, which is about to
        // shut down.
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    /** The game config's modules.social, as GTSDK.json would give it. */
    protected fun configure(vararg socials: Pair<SocialType, Social>) = configureSocial(*socials)

    protected fun idleUntil(done: () -> Boolean) = idleMainUntil(done)

    /**
     * Each round sleeps 20 ms so background work can post to the main thread, then runs what was
     * posted. The default 25 rounds give it about half a second.
     */
    protected fun idle(times: Int = 25) = repeat(times) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

    /** Builds the SDK activity the last PASS call started. */
    @Suppress("UNCHECKED_CAST")
    protected fun openStartedScreen(): FragmentActivity {
        idle(5) // the listener's receiver starts collecting
        val intent = shadowOf(app).nextStartedActivity
        // The class comes from the intent's component, so whichever SDK screen was started gets
        // built.
        val cls = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        // setup takes the activity through create, start and resume, and the idle lets its first
        // work run.
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    protected fun <T : View> FragmentActivity.view(name: String): T {
        // Looks the view up by resource name. The !! fails the test if the screen has no such
        // view.
        return window.decorView.findViewById<T>(resources.getIdentifier(name, "id", packageName))!!
    }

    /** PASS.directLogin(type) with its screen open; the answer lands in the returned listener. */
    protected fun directLogin(type: SocialType): Pair<LoginResult, FragmentActivity> {
        val result = LoginResult()
        PASS.directLogin(type, result)
        // The screen can only be opened after the call, because the call is what started it.
        return result to openStartedScreen()
    }

    /** The requests that create the game session of a login. */
    protected fun createUserRequests() = sent.filter { it.path.orEmpty().contains("/createUser/") || it.path.orEmpty().contains("/auth/") }

    companion object {
        /**
         * returnCode 1 and a country satisfy start-up, and the data block gives any login the user
         * u1 with session s1.
         */
        const val ANSWER = """{"secure_account_status":1,"returnCode":1,"country":"VN","data":{"userID":"u1","sessionID":"s1"}}"""
    }

    class LoginResult : LoginListener {
        @Volatile var user: UserInfo? = null
        @Volatile var error: String? = null
        /**
         * Done once either side is set. A failure with no message is stored as an empty string, so
         * it still counts.
         */
        val done get() = user != null || error != null
        override fun onSuccess(userInfo: UserInfo) { user = userInfo }
        override fun onFail(error: Error?) { this.error = error?.message ?: "" }
    }

    class SocialResult<T> : SocialListener<T> {
        @Volatile var value: T? = null
        @Volatile var error: String? = null
        @Volatile var cancelled = false
        /**
         * A cancel also ends the wait, for actions whose screen the user can close.
         */
        val done get() = value != null || error != null || cancelled
        override fun onSuccess(result: T) { value = result }
        override fun onFail(message: String?) { error = message ?: "" }
        override fun onCancel() { cancelled = true }
    }
}
