/*
 * Checks what PASS.init does against a MockWebServer. Startup stores the boot and IP replies in
 * the game config. Init also gives the install a device id, which a guest login then sends. A game
 * without a config asset makes init fail to its listener. The first two tests start through
 * startPassAgainst, which points the SDK at the server. stop clears that global override after
 * every test. The third test calls PASS.init directly on an Application whose assets are empty.
 */
package vng.com.sdk

import android.app.Application
import android.content.res.AssetManager
import android.os.Looper
import android.view.View
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.blockingValue

/** PASS.init builds the SDK's object graph and runs the start-up requests against the game's servers. */
@RunWith(RobolectricTestRunner::class)
class PassInitTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    @Test
    fun initBuildsTheGraphStoresTheBootAndIpInfoAndCompletes() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // one body for both start-up requests: the boot info and the IP lookup
                return MockResponse().setBody("""{"secure_account_status":1,"returnCode":"1","country":"VN"}""")
            }
        }
        // True only if the init listener got onComplete within the wait.
        assertTrue(startPassAgainst(server))
        // the two start-up requests; the game config's ingestion sockets connect to this server too
        val requests = List(server.requestCount) { server.takeRequest() }
        // WebSocket handshakes carry an Upgrade header; only plain HTTP requests without one are
        // counted.
        assertEquals(2, requests.count { it.getHeader("Upgrade") == null })
        val stored = PassManager.instance.gameConfig.blockingValue()
        // The boot reply's secure_account_status of 1 is stored as bootInfo.secureAcn.
        assertEquals(1, stored.bootInfo?.secureAcn)
        assertEquals("VN", stored.ipInfo?.country)
    }

    @Test
    fun initGivesTheInstallADeviceIdWhichAGuestCreationSends() {
        // Written on the server's thread, read on the test's.
        val guests = java.util.concurrent.CopyOnWriteArrayList<String>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path!!.contains("createUser/guest")) {
                    // Path and body are kept together so the deviceID form field can be looked
                    // for.
                    guests += request.path + " " + request.body.readUtf8()
                    return MockResponse().setBody("""{"returnCode":1,"data":{"userID":"g1","sessionID":"s1"}}""")
                }
                return MockResponse().setBody("""{"returnCode":"1","country":"VN"}""")
            }
        }
        assertTrue(startPassAgainst(server))
        // The device id is set after init has completed, so it is waited for.
        idleMainUntil { PASS.getDeviceID().isNotEmpty() }
        val deviceId = PASS.getDeviceID()
        assertTrue(deviceId.isNotEmpty())

        var user: UserInfo? = null
        PASS.showLogin(object : LoginListener {
            override fun onSuccess(userInfo: UserInfo) { user = userInfo }
            override fun onFail(error: Error?) {}
        })
        val screen = openStartedScreen()
        // the player taps Guest, then Play on the guest screen
        fun tap(find: () -> View?) {
            idleMainUntil { find() != null }
            // Advances the main looper's clock by 1.1 s, so work the screen delayed is run before
            // the click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            find()!!.performClick()
        }
        // The guest button is found by its tag, the LoginType.GUEST value itself.
        tap { screen.window.decorView.findViewWithTag(LoginType.GUEST) }
        tap { screen.findViewById(R.id.sdk_form_submit) }
        idleMainUntil { user != null }
        assertEquals("g1", user?.userId)
        // Exactly one guest creation was sent, carrying the same device id PASS.getDeviceID gave.
        assertTrue(guests.toString(), guests.single().contains("deviceID=$deviceId"))
    }

    /** A game whose assets hold no GTSDK.json. */
    class GameWithoutConfig : Application() {
        /**
         * A newly built AssetManager, so none of the game's assets, including GTSDK.json, can be
         * opened through it.
         */
        override fun getAssets(): AssetManager = AssetManager::class.java.getDeclaredConstructor().newInstance()
    }

    @Test
    @Config(application = GameWithoutConfig::class)
    fun initFailsToTheListenerWhenTheGameHasNoConfigAsset() {
        val app = RuntimeEnvironment.getApplication()
        var failure: Int? = null
        PASS.init(app, arrayListOf(), object : InitListener {
            override fun onComplete() {}
            override fun onFail(code: Int, message: String) { failure = code }
        })
        idleMainUntil { failure != null }
        // The failure code is the one for game info that could not be loaded.
        assertEquals(vng.com.sdk.internal.ErrorCode.INIT_GAME_INFO.errorCode, failure)
        // A failed init starts no SDK screen.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
