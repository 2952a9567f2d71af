/*
 * Shared set-up for the VNG adapter tests. A MockWebServer's dispatcher records every request path
 * and answers with answer(path), which subclasses override per path. startGame clears
 * FileProvider's cache, starts PASS against the server, builds the game activity, initializes
 * IMSDK with it, and drains whatever the start launched. Later starts are found by checking the
 * application and then each activity run so far, and they run through Robolectric controllers that
 * are kept for tear-down. stopServer closes those controllers in reverse order, then resets the
 * base URL override and shuts the server down.
 */
package com.tencent.imsdk.android

import androidx.core.content.FileProvider
import android.app.Activity
import android.content.Intent
import com.tencent.imsdk.android.base.IMSDKModules
import com.tencent.tmgp.speedmobile.speedmobileVNG
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.PASS
import vng.com.sdk.idleMainUntil
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.startPassAgainst
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the VNG adapters' tests share: PASS started against the game's servers (a MockWebServer),
 * the game's activity handed to the IMSDK host, and a way to run the activities a call starts, as
 * Android would.
 */
abstract class VNGAdapterTestBase {
    protected val server = MockWebServer()
    protected val app = RuntimeEnvironment.getApplication()
    /**
     * Set in startGame before any test body runs; reading it earlier throws.
     */
    protected lateinit var game: Activity
    /** The paths the SDK requested, in order. */
    protected val requests = CopyOnWriteArrayList<String>()

    /** The server's answer to a request path; the boot answer by default. */
    protected open fun answer(path: String): String = """{"secure_account_status":1,"returnCode":"1","country":"VN"}"""

    @Before
    fun startGame() {
        // each test has its own data folder; FileProvider keeps the roots of the first it saw
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The dispatcher runs on the server's thread while tests read requests on the main
                // thread, hence the CopyOnWriteArrayList.
                requests += request.path!!
                return MockResponse().setBody(answer(request.path!!))
            }
        }
        startPassAgainst(server)
        game = Robolectric.buildActivity(speedmobileVNG::class.java).setup().get()
        IMSDKModules.initialize(game)
        ran += game
        // Drains the start's intents without running them, so a later startedIntent sees only what
        // the test's own call opened.
        while (nextStarted() != null) { /* what the start opened */ }
    }

    @After
    fun stopServer() {
        // the screens a test left open close, as Android closes them
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        waitUntil { true }
        // The override is cleared so the next test's PASS start does not keep this server's
        // address.
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    protected fun waitUntil(condition: () -> Boolean) = idleMainUntil(condition)

    /** The activities the test ran; an activity's starts are recorded on it. */
    private val ran = mutableListOf<Activity>()
    /**
     * Only activities run through runStarted are kept here; the game activity from startGame is
     * not.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * The application's queue is checked first, then each run activity in run order.
     * nextStartedActivity removes the intent it returns, so each start is found only once.
     */
    private fun nextStarted(): Intent? =
        shadowOf(app).nextStartedActivity ?: ran.firstNotNullOfOrNull { shadowOf(it).nextStartedActivity }

    /** The next activity the app started (waiting for it), or null. */
    protected fun startedIntent(): Intent? {
        var intent: Intent? = null
        // The elvis keeps the first intent found, so later polls can't consume a second one. If
        // waitUntil gives up, the result stays null.
        waitUntil { intent = intent ?: nextStarted(); intent != null }
        return intent
    }

    /** What was started and not run yet, at once. */
    protected fun nothingStarted() = nextStarted() == null

    /** Runs the next activity the app started, as Android would. */
    protected fun runStarted(intent: Intent? = startedIntent()): Activity {
        // The activity class comes from the intent's component; an intent without one fails here
        // with a NullPointerException.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        // The controller is kept for stopServer. The new activity joins ran so that the intents it
        // starts are found too.
        controllers += controller
        return controller.get().also { ran += it }
    }

    /** The SDK screen (fragment class name) an intent of the SDK's MainActivity opens. */
    protected fun sdkScreen(intent: Intent): String? = intent.getStringExtra(SdkKeys.FRAGMENT_CLASS_NAME)

    /**
     * The !! makes a screen intent that lacks fragment arguments fail at once.
     */
    protected fun sdkArguments(intent: Intent) = intent.getBundleExtra(SdkKeys.FRAGMENT_ARGUMENTS)!!
}
