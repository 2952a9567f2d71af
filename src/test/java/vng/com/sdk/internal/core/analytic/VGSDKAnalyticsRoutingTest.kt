/*
 * Starts the SDK against one MockWebServer that serves both its HTTP calls and the WebSocket
 * upgrades of the ingestion sockets, recording each upgrade and every text message the sockets
 * send. Tracker routing is read through each tracker's last event name, reached by reflection into
 * CompositeAnalytics and reset to "" after start-up. Socket routing is read from the messages,
 * each tagged with the path of the socket it came on. Because messages arrive on other threads,
 * tests wait for them and then sleep briefly, so a wrong extra message would show up in the
 * counts.
 */
package vng.com.sdk.internal.core.analytic

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.google.gson.Gson
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.PASS
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.core.data.models.VGSDKAnalyticsPlatform
import vng.com.sdk.core.data.models.VGSDKAnalyticsProvider
import vng.com.sdk.core.enums.VGSDKAdRevenueMediationNetwork
import vng.com.sdk.idleMainUntil
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.SdkPath
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.socket.IngestionSocket
import vng.com.sdk.startPassAgainst

/**
 * VGSDKAnalytics events fan out through CompositeAnalytics to the trackers their TrackingTypes
 * name, and reach the ingestion sockets of the game config with their parameters: the sockets
 * follow the SDK's server setting to a local WebSocket server.
 */
@RunWith(RobolectricTestRunner::class)
class VGSDKAnalyticsRoutingTest {

    private val server = MockWebServer()
    /** The messages the sockets sent, each with the path of its socket under "socket". */
    private val messages = java.util.Collections.synchronizedList(mutableListOf<JSONObject>())
    private val upgrades = java.util.Collections.synchronizedList(mutableListOf<RecordedRequest>())

    private val composite get() = PassManager.instance.analytics

    /**
     * Reads the private field named "trackers" of CompositeAnalytics by reflection, so renaming
     * that field breaks every test here.
     */
    @Suppress("UNCHECKED_CAST")
    private val trackers: List<AnalyticsTracker>
        get() = CompositeAnalytics::class.java.getDeclaredField("trackers")
            .apply { isAccessible = true }.get(composite) as List<AnalyticsTracker>

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Upgrade requests are told apart from plain HTTP calls by their Upgrade header,
                // compared without regard to case.
                if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
                    upgrades += request
                    return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                        override fun onMessage(webSocket: WebSocket, text: String) {
                            // The listener captures the recorded upgrade request, so each message
                            // is tagged with the path of the socket it arrived on.
                            messages += JSONObject(text).put("socket", request.path)
                        }
                    })
                }
                return MockResponse().setBody("""{"secure_account_status":1,"returnCode":"1","country":"VN"}""")
            }
        }
        server.start()
        // the device's Wi-Fi state, whose address each socket message carries
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setDhcpInfo(DhcpInfo())
        startPassAgainst(server)
        // the trackers' sockets open as the SDK starts and carry its start events (bootstrap, detect_country)
        waitUntil { upgrades.size >= 3 && messages.size >= 6 }
        // Lets any start-up message still in flight land before the lists are cleared, so no test
        // counts it.
        Thread.sleep(300)
        upgrades.clear()
        messages.clear()
        // The assertions read an empty last event name as "not reached".
        trackers.forEach { it.setLastEventName("") }
    }

    @After
    fun stop() {
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    private fun waitUntil(condition: () -> Boolean) = idleMainUntil(condition)

    /**
     * Keyed by each tracker's simple class name, so renaming a tracker class changes the expected
     * maps.
     */
    private fun lastEvents() = trackers.associate { it.javaClass.simpleName to it.getLastEventName() }

    @Test
    fun anEventReachesExactlyItsFiveTrackersAndTheSocketsWithItsParameters() {
        VGSDKAnalytics.mdaLevelUp("role1", "s1", "7", hashMapOf("hero" to "mage"))

        // Each of the five named trackers gets its own prefix on level_up; for example,
        // AppsFlyerTracking gets vgsdk_af_.
        assertEquals(
            mapOf(
                "AppsFlyerTracking" to "vgsdk_af_level_up", "AnalyticEvent" to "vgsdk_fb_level_up",
                "FirebaseTracker" to "vgsdk_frb_level_up", "CleverTapTracker" to "vgsdk_clt_level_up",
                "ThinkingDataTracker" to "vgsdk_td_level_up",
                // not named by the event's tracking types
                "GgAnalyticsTracker" to "", "RemoteTracker" to "", "AdRevenueTracking" to ""
            ),
            lastEvents()
        )
        // Facebook's and Firebase's own sockets, and the data platform's copy on the SDK socket
        waitUntil { messages.size >= 3 }
        // Messages from three sockets; comparing as a set ignores their order of arrival.
        assertEquals(
            setOf("vgsdk_fb_level_up", "vgsdk_frb_level_up", "vgsdk_dp_level_up"),
            messages.map { it.getString("EventType") }.toSet()
        )
        messages.forEach {
            assertEquals("role1", it.getString("role_id"))
            assertEquals("7", it.getString("current_level"))
            // The event's extra parameters arrive nested as a JSON string under extra_data, not as
            // top-level fields.
            assertEquals("mage", JSONObject(it.getString("extra_data")).getString("hero"))
        }
    }

    @Test
    fun aCustomEventGoesToItsPlatformsTrackerOrAsASocketMessageWhenThePlatformHasNone() {
        VGSDKAnalytics.sendCustomEvent(
            "boss_kill", hashMapOf("boss" to "dragon"),
            VGSDKAnalyticsPlatform(VGSDKAnalyticsProvider.thinkingData, "td_"),
            VGSDKAnalyticsPlatform(VGSDKAnalyticsProvider.dataPlatform, "dp_")
        )

        // thinkingData has a tracker, so the event goes there with its own prefix td_;
        // dataPlatform has none.
        assertEquals(mapOf("ThinkingDataTracker" to "td_boss_kill"), lastEvents().filterValues { it.isNotEmpty() })
        waitUntil { messages.isNotEmpty() }
        Thread.sleep(300) // time for any other (wrong) message to arrive
        // only the data platform's message: the tracker's event is not copied to the data platform
        assertEquals(1, messages.size)
        assertEquals("dp_boss_kill", messages[0].getString("EventType"))
        // A custom event's parameters are top-level fields of the message, unlike the level-up's
        // extra_data.
        assertEquals("dragon", messages[0].getString("boss"))
    }

    @Test
    fun theSocketSendsItsMessageWithTheClientTokenOrNothingWithoutOne() {
        // built as SocketManager builds one, it connects to the host of the SDK's server setting
        IngestionSocket(SdkPath.SDK_GOOGLE).sendEvent(JSONObject().put("EventType", "e1"))
        waitUntil { messages.isNotEmpty() }

        // single() also proves that exactly one socket opened.
        assertEquals("/sdk-google/v1.1", upgrades.single().path)
        val token = PassManager.instance.gameInfo.get().getSocket(SdkPath.SDK_GOOGLE)?.token
        // The upgrade carries the game config's socket token as its authorization header.
        assertEquals(token, upgrades.single().getHeader("authorization"))
        val sent = messages.single()
        assertEquals("e1", sent.getString("EventType"))
        assertEquals("speedvn", sent.getString("GameID"))
        assertEquals("Android", sent.getString("Platform"))

        // a game config whose socket has no token: the event is dropped before connecting
        IngestionSocket(SdkPath.SDK).apply {
            // Swaps in a game config whose SDK socket block is empty, so that socket has no token.
            gameInfo = Gson().fromJson("""{"modules":{"socket":{"SDK":{}}}}""", GameInfo::class.java)
        }.sendEvent(JSONObject().put("EventType", "e2"))
        // Leaves time for a connection that should not happen; both counts stay at the one left by
        // the first event.
        Thread.sleep(500)
        assertEquals(1, upgrades.size)
        assertEquals(1, messages.size)
    }

    @Test
    fun sendLogGoesToEachTrackersSocketAndSendLogDPSDKToItsPathsSocketOnly() {
        // Goes only to the SDK_GOOGLE socket, which the next two asserts confirm by count and by
        // path.
        PASS.sendLogDPSDK(SdkPath.SDK_GOOGLE, JSONObject().put("EventType", "dp1"))
        waitUntil { messages.isNotEmpty() }
        Thread.sleep(300) // time for any other (wrong) message to arrive
        assertEquals(listOf("dp1"), messages.map { it.getString("EventType") })
        assertEquals(listOf("/sdk-google/v1.1"), messages.map { it.getString("socket") })

        PASS.sendLog(hashMapOf("EventType" to "log1", "stage" to "3"))
        waitUntil { messages.size >= 3 }
        Thread.sleep(300)
        // Facebook's and Firebase's sockets; the SDK's own socket is only for sendLogDPSDK(SDK)
        val logs = messages.drop(1)
        assertEquals(listOf("log1", "log1"), logs.map { it.getString("EventType") })
        logs.forEach { assertEquals("3", it.getString("stage")) }
        // Each of the two log copies carries every map entry as a top-level field.
        assertEquals(setOf("/sdk-google/v1.1", "/sdk-facebook/v1.1"), logs.map { it.getString("socket") }.toSet())
    }

    @Test
    fun adRevenueIsLoggedWithItsCurrencyAndNetworks() {
        // Counts the entries already logged, so only this call's entry is taken below.
        val before = AppsFlyerAdRevenue.getLoggedRevenues().size
        VGSDKAnalytics.miscAdRevenue(
            "unityads", VGSDKAdRevenueMediationNetwork.IRONSOURCE, 0.25, "EUR", mapOf("placement" to "home")
        )

        // single() proves the call logged exactly one entry.
        val logged = AppsFlyerAdRevenue.getLoggedRevenues().drop(before).single()
        assertEquals("unityads", logged.monetizationNetwork)
        assertEquals(MediationNetwork.ironsource, logged.mediationNetwork)
        assertEquals("EUR", logged.currency.currencyCode)
        assertEquals(0.25, logged.revenue, 0.0)
        assertEquals(mapOf("placement" to "home"), logged.nonMandatory)
        // only the ad-revenue tracker logs it
        assertEquals(mapOf("AdRevenueTracking" to "unityads"), lastEvents().filterValues { it.isNotEmpty() })

        try {
            // An unknown currency code makes miscAdRevenue throw IllegalArgumentException.
            VGSDKAnalytics.miscAdRevenue("unityads", VGSDKAdRevenueMediationNetwork.IRONSOURCE, 1.0, "XYZ1", mapOf())
            fail("an unknown currency code is refused")
        } catch (expected: IllegalArgumentException) {
        }
        // The refused call left the log unchanged.
        assertEquals(before + 1, AppsFlyerAdRevenue.getLoggedRevenues().size)
    }
}
