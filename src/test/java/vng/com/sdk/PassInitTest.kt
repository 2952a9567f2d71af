package vng.com.sdk

import android.app.Application
import android.content.res.AssetManager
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
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.core.PassManager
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
        assertTrue(startPassAgainst(server))
        // the two start-up requests; the game config's ingestion sockets connect to this server too
        val requests = List(server.requestCount) { server.takeRequest() }
        assertEquals(2, requests.count { it.getHeader("Upgrade") == null })
        val stored = PassManager.instance.gameConfig.blockingValue()
        assertEquals(1, stored.bootInfo?.secureAcn)
        assertEquals("VN", stored.ipInfo?.country)
    }

    /** A game whose assets hold no GTSDK.json. */
    class GameWithoutConfig : Application() {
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
        assertEquals(vng.com.sdk.internal.ErrorCode.INIT_GAME_INFO.errorCode, failure)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
