/*
 * Tests the SDK's features that work only after PASS init, using a MockWebServer as the game's
 * servers: translation, the remote config, the voice engine, AIHelp, web pages and pass-log
 * events. Each test first calls startSdk. Its dispatcher answers any path containing "tr?" with
 * the test's translation reply and every other request with a boot reply, whose translate template
 * points back at this server. The test then calls one PASS method and idles the main looper until
 * the listener answers. It then checks the answer and the requests the server recorded.
 * ApiRequest.baseUrlOverride is global state, so stop clears it after every test.
 */
package vng.com.sdk

import android.os.Bundle
import android.os.Looper
import com.gcloudsdk.gcloud.voice.GCloudVoiceEngine
import kotlinx.coroutines.runBlocking
import net.aihelp.common.Const
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import vng.com.sdk.core.data.models.AIHelpApiConfig
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.data.models.UserNotificationInfo
import vng.com.sdk.core.interfaces.RemoteConfigListener
import vng.com.sdk.core.interfaces.ShowPageListener
import vng.com.sdk.core.interfaces.TranslateListener
import vng.com.sdk.core.interfaces.UserNotificationListener
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.updateData
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.fragments.webview.WebViewFragment

/**
 * The SDK's own features after PASS init against the game's servers (a MockWebServer): translation,
 * the remote config, the GCloud voice engine, AIHelp, pages in the SDK's web view and the user
 * notification.
 */
@RunWith(RobolectricTestRunner::class)
class PassFeaturesTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets its own server, which
     * stop shuts down.
     */
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // The override is static and would otherwise send the next test's requests to this
        // server's address after it has shut down.
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    /** Inits the SDK; the boot and IP lookup get [boot] (given the server's root URL), a translation gets [translation]. */
    private fun startSdk(boot: (String) -> MockResponse, translation: MockResponse = MockResponse()) {
        server.start()
        // Read only after start, so the root carries the server's real port, which the boot
        // reply's translate template needs.
        val root = server.url("/").toString()
        // Routing is by substring: a path such as "/tr?q=Hello&tl=vi" gets the translation reply,
        // and the boot request, the IP lookup and anything else get boot(root).
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path.orEmpty().contains("tr?")) translation else boot(root)
        }
        startPassAgainst(server)
    }

    /**
     * The translate argument is pasted in raw, so callers must pass a JSON object literal. The
     * country "VN" here is what turns a blank translation language into "vi".
     */
    private fun boot(translate: String) = MockResponse().setBody(
        """{"secure_account_status":1,"returnCode":"1","country":"VN","translate":$translate}"""
    )

    /**
     * A type "1" template whose [text] and [lang] placeholders the SDK fills in, for example
     * "Hello" and "vi" give "/tr?q=Hello&tl=vi".
     */
    private fun freeTranslateBoot(root: String) =
        boot("""{"type":"1","url":"${root}tr?q=[text]&tl=[lang]","object_path":"0","result_path":"0"}""")

    /**
     * A zero timeout makes takeRequest return null once the queue is empty, which ends the
     * sequence. This drains every recorded request, boot ones included, so a second call sees only
     * later requests.
     */
    private fun translationPaths() = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
        .map { it.path!! }.filter { it.contains("tr?") }.toList()

    private fun waitFor(done: () -> Boolean) = idleMainUntil(done)

    /**
     * Returns null if no answer came within idleMainUntil's 15 s, which makes the caller's
     * assertEquals fail with a clear value.
     */
    private fun translate(text: String, language: String): String? {
        var result: String? = null
        PASS.translate(text, language, object : TranslateListener {
            override fun onComplete(text: String) { result = text }
        })
        waitFor { result != null }
        return result
    }

    @Test
    fun translateSendsTheTextToTheBootsTranslateUrlAndGivesTheListenerTheResult() {
        // The translation reply is a nested JSON array whose first entry holds "Xin chào". The
        // test expects the listener to get exactly that text.
        startSdk(::freeTranslateBoot, MockResponse().setBody("""[[["Xin chào","Hello",null]],null,"en"]"""))
        // the game's own setting, no server override: the template's URL alone says where to go
        ApiRequest.baseUrlOverride = null
        assertEquals("Xin chào", translate("Hello", "vi"))
        // Only one translation request went out, with the text and language in the template's
        // places.
        assertEquals(listOf("/tr?q=Hello&tl=vi"), translationPaths())
    }

    @Test
    fun aPrivateTranslationSendsTheSignedTemplateUrlAndTakesTheFirstNonEmptyText() {
        startSdk(
            { root -> boot("""{"type":"2","url":"${root}ptr?q=[text]&tl=[lang]&sig=[sig]&ts=[timestamp]&game=[game_id]"}""") },
            MockResponse().setBody("""{"data":{"translations":[{"translatedText":""},{"translatedText":"Bonjour"}]}}""")
        )
        // The first translatedText is empty, so the listener gets the second, "Bonjour".
        assertEquals("Bonjour", translate("Hello", "fr"))
        val path = translationPaths().single()
        assertTrue(path, Regex("""/ptr\?q=Hello&tl=fr&sig=[^&]+&ts=[^&]+&game=speedvn""").matches(path))
    }

    @Test
    fun translateWithoutALanguageUsesTheCountrysAndAFailedOneGivesBackTheText() {
        // Every translation answers 500, so each call shows what a failed translation gives the
        // listener.
        startSdk(::freeTranslateBoot, MockResponse().setResponseCode(500))
        // the IP lookup placed the device in VN: a blank language becomes "vi"; the caller's stays
        assertEquals("Good day", translate("Good day", ""))
        assertEquals("Bye", translate("Bye", "th"))
        // The space in "Good day" is sent percent-encoded as %20. The blank language became "vi"
        // from the IP lookup's country, while "th" was kept as given.
        assertEquals(listOf("/tr?q=Good%20day&tl=vi", "/tr?q=Bye&tl=th"), translationPaths())
    }

    /**
     * Returns the config and the failure message as a pair; exactly one is expected to be set.
     */
    private fun fetchConfig(): Pair<String?, String?> {
        var config: String? = null
        var failure: String? = null
        PASS.fetchConfig(object : RemoteConfigListener {
            override fun onSuccess(value: String) { config = value }
            override fun onFail(message: String) { failure = message }
        })
        waitFor { config != null || failure != null }
        return config to failure
    }

    @Test
    fun fetchConfigGivesTheConfigTheBootFetched() {
        startSdk(::freeTranslateBoot)
        val (config, failure) = fetchConfig()
        assertEquals(null, failure)
        // The config holds the boot reply's own fields, including the translate URL built from
        // this server's root, so it is the fetched boot data.
        assertTrue(config, config!!.contains("\"secure_account_status\":1"))
        assertTrue(config, config.contains(server.url("/tr").toString()))
    }

    @Test
    fun voiceCallsReachTheEngineAndItsCodeComesBack() {
        startSdk(::freeTranslateBoot)
        // no player has logged in yet: initVoice leaves the engine uninitialised
        val game = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        PASS.initVoice(game)
        // Runs the work initVoice posted to the main looper before openMic is asked, so the
        // NEED_INIT code reflects a finished initVoice call.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(GCloudVoiceEngine.GCLOUD_VOICE_NEED_INIT, PASS.openMic())
        assertEquals(GCloudVoiceEngine.GCLOUD_VOICE_NEED_INIT, PASS.startRecording("/tmp/voice.dat"))

        // for a player, the game config's voice keys start the engine
        runBlocking {
            // runBlocking waits for the stored user to be written before initVoice reads it.
            PassManager.instance.userConfig.updateData {
                setUserInfo(LoginType.GUEST, UserInfo(userId = "u42", loginType = LoginType.GUEST))
            }
        }
        PASS.initVoice(game)
        // Polls openMic because the engine starts asynchronously. The loop stops at the first
        // GCLOUD_VOICE_SUCC.
        waitFor { PASS.openMic() == GCloudVoiceEngine.GCLOUD_VOICE_SUCC }
        assertEquals(GCloudVoiceEngine.GCLOUD_VOICE_SUCC, PASS.startRecording("/tmp/voice.dat"))
    }

    @Test
    fun aiHelpStartsWithTheGameConfigAndShowAIHelpConfigReachesIt() {
        startSdk(::freeTranslateBoot)
        // Lets init's posted AIHelp setup run before gameInfo is read.
        shadowOf(Looper.getMainLooper()).idle()
        val aiHelp = PassManager.instance.gameInfo.get().aiHelp!!
        // The game config's aiHelp keys must equal the values in AIHelp's own Const.
        assertEquals(aiHelp.appId, Const.APP_ID)
        assertEquals(aiHelp.appKey, Const.APP_KEY)

        PASS.showAIHelpConfig(AIHelpApiConfig.Builder().setEntranceId("E1").build())
        // AIHelp's own answer: its init can't reach its server here
        waitFor { ShadowLog.getLogsForTag("AIHelp").isNotEmpty() }
        assertTrue(ShadowLog.getLogsForTag("AIHelp").any { it.msg.contains("during initialization") })
    }

    private fun startedPageArguments(): Bundle {
        var intent: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the elvis keeps the first one
        // found instead of polling it away.
        waitFor { intent = intent ?: shadowOf(app).nextStartedActivity; intent != null }
        assertNotNull(intent)
        assertEquals(MainActivity::class.java.name, intent!!.component!!.className)
        // Both page calls open MainActivity, which is told by the extras which fragment to host
        // and what arguments to give it.
        assertEquals(WebViewFragment::class.java.name, intent!!.getStringExtra(SdkKeys.FRAGMENT_CLASS_NAME))
        return intent!!.getBundleExtra(SdkKeys.FRAGMENT_ARGUMENTS)!!
    }

    /**
     * Ignores the answer, as these tests check only the screen that was started.
     */
    private val noPageListener = object : ShowPageListener {
        override fun onComplete() {}
        override fun onError(error: Error) {}
    }

    @Test
    fun showPageOpensTheUrlInTheSdksWebView() {
        startSdk(::freeTranslateBoot)
        PASS.showPage("https://game.example/news", noPageListener)
        assertEquals("https://game.example/news", startedPageArguments().getString(SdkKeys.URL))
        PASS.showWebView("https://game.example/event", noPageListener)
        // Read without waiting, so showWebView must have started the activity by the time it
        // returns.
        val intent = shadowOf(app).nextStartedActivity ?: error("showWebView opened nothing")
        // The started MainActivity is actually run here, to check that the URL reaches the hosted
        // WebViewFragment's arguments and not just the intent.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        assertEquals("https://game.example/event", page.requireArguments().getString(SdkKeys.URL))
    }

    @Test
    fun userNotificationOpensTheSignedNotificationPageOfTheLoggedInUser() {
        startSdk(::freeTranslateBoot)
        // The notification URL is built from the logged-in user, so one is stored before the call.
        runBlocking {
            PassManager.instance.userConfig.updateData {
                setUserInfo(LoginType.GUEST, UserInfo(userId = "u42", loginType = LoginType.GUEST))
            }
        }
        val listener = object : UserNotificationListener {
            override fun onComplete() {}
            override fun onError(error: Error) {}
        }
        // The asserted keys below show how the arguments map: "Hero" becomes rolename, "10" level,
        // "Guild" guild, "s1" serverid and "r7" roleID.
        PASS.showUserNotification(UserNotificationInfo("Hero", "10", "Guild", "s1", "r7"), listener)
        val url = startedPageArguments().getString(SdkKeys.URL)!!
        // The page is on the game config's login host, not on the mock server.
        assertTrue(url, url.startsWith("https://login-speedvn.gameportal.example/"))
        listOf("do=WebView.show", "accType=GUEST_VN", "userId=u42", "rolename=Hero", "level=10",
            "guild=Guild", "roleID=r7", "serverid=s1", "gameID=speedvn", "&sig=").forEach {
            assertTrue("$it in $url", url.contains(it))
        }
    }

    @Test
    fun customEventReachesThePassLogAndABatchTheServerRefusedGoesAgainWithTheNextEvent() {
        startSdk(::freeTranslateBoot)
        // The dispatcher runs on the server's thread while the test reads on the main one.
        val logs = java.util.concurrent.CopyOnWriteArrayList<String>()
        // Read by the dispatcher on every request, so reassigning it changes the replies that
        // follow. A returnCode of -1 refuses the batch.
        var answer = """{"returnCode":-1,"message":"busy"}"""
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The form body is URL-decoded so the JSON inside it can be matched as plain text.
                val body = java.net.URLDecoder.decode(request.body.readUtf8(), "UTF-8")
                // Only pass-log requests are kept, but every request gets the current answer.
                if (body.contains("do=Log.writePassLog")) logs += body
                return MockResponse().setBody(answer)
            }
        }
        PASS.customEvent("lap_done", hashMapOf("lap" to 3), TrackingType.ALL)
        waitFor { logs.size == 1 }
        // The Int 3 arrives as the string "3".
        assertTrue(logs.toString(), logs[0].contains("\"category\":\"lap_done\"") && logs[0].contains("\"lap\":\"3\""))

        answer = """{"returnCode":1}"""
        PASS.customEvent("lap_done", hashMapOf("lap" to 4), TrackingType.ALL)
        // Skips the first, refused log, so finding lap 3 there proves the refused event was sent
        // again together with the new one.
        fun resent(lap: Int) = logs.drop(1).any { it.contains("\"lap\":\"$lap\"") }
        waitFor { resent(3) && resent(4) }
        assertTrue(logs.toString(), resent(3) && resent(4))
        // the batches the server took are gone: the next event goes alone
        val sent = logs.size
        PASS.customEvent("race_end", null, TrackingType.ALL)
        waitFor { logs.size > sent }
        // The later log must hold race_end alone, showing the accepted events were not queued
        // again.
        assertTrue(logs.toString(), logs.drop(sent).single().let { it.contains("race_end") && !it.contains("lap_done") })
    }
}
