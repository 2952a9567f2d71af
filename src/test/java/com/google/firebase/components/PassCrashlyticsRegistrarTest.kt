/*
 * Robolectric tests that start PASS against a MockWebServer and check how the SDK's Crashlytics
 * registrar gets the game's keys: once through Firebase's component lookup after PASS starts, and
 * once with Firebase started first and PASS afterwards. Keys are read back from Crashlytics'
 * internal user metadata by reflection.
 */
package com.google.firebase.components

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vng.com.sdk.PASS
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.startPassAgainst

/** Firebase finds the SDK's registrar in the manifest and builds it with Crashlytics; it takes the game's keys from PASS's graph. */
@RunWith(RobolectricTestRunner::class)
class PassCrashlyticsRegistrarTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        // Cleared so later tests go back to the normal base URL instead of this shut-down server.
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    @Test
    fun firebaseBuildsTheRegistrarWithTheGamesId() {
        // Queued responses are served in request order, one per request.
        server.enqueue(MockResponse().setBody("""{"returnCode":"1"}"""))
        server.enqueue(MockResponse().setBody("""{"returnCode":"1","country":"VN"}"""))
        startPassAgainst(server)

        val app = RuntimeEnvironment.getApplication()
        val firebase = FirebaseApp.initializeApp(app)!!
        val registrar = firebase.get(PassCrashlyticsRegistrar::class.java)
        // The registrar's keys must carry the game id PASS was started with.
        assertEquals("speedvn", registrar.gameKeys()["game_id"])
    }

    /** The custom keys Crashlytics keeps for the next report (its core's controller's user metadata). */
    private fun crashlyticsKeys(): Map<String, String> {
        // Reads a private field by name; a renamed field throws NoSuchFieldException and a null
        // value fails the !!.
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)!!
        return (FirebaseCrashlytics.getInstance().field("core").field("controller").field("userMetadata") as UserMetadata).customKeys
    }

    @Test
    fun theGamesKeysReachCrashlyticsWhenFirebaseStartsBeforePass() {
        // a fresh process, as Android starts the app: no PASS graph yet, and Firebase's start-up provider runs first
        PassManager::class.java.getDeclaredField("appComponent").apply { isAccessible = true }.set(PassManager.instance, null)
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Before PASS starts, Crashlytics holds no custom keys.
        assertEquals(emptyMap<String, String>(), crashlyticsKeys())

        // A dispatcher answers every request alike, so the test does not depend on how many
        // requests PASS makes while starting.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody("""{"returnCode":"1","country":"VN"}""")
        }
        startPassAgainst(server)
        // The key arrives without Firebase being restarted, so starting PASS pushes it into the
        // Crashlytics that is already running.
        assertEquals("speedvn", crashlyticsKeys()["game_id"])
    }
}
