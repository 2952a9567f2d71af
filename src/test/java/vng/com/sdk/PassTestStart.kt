/*
 * Shared test helpers that start PASS, drive its screens and reconfigure it, for the test classes
 * in this package. startPassAgainst points every SDK request at a MockWebServer and inits PASS.
 * idleMainUntil is the common wait: it sleeps so background threads can post, then runs the main
 * looper. openStartedScreen runs whatever activity the SDK last started. configureSocial and the
 * WebView helpers adjust the live game config and the login web dialog.
 */
package vng.com.sdk

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.Modules
import vng.com.sdk.internal.core.data.models.Social

/** Runs the main looper until [condition] holds, for up to 15 s: the SDK works on other threads and answers on the main one. */
fun idleMainUntil(condition: () -> Boolean) {
    // Always makes 750 passes, but sleeps 20 ms and idles only while the condition is false, which
    // bounds the wait at about 15 s. It returns silently on timeout, so callers assert afterwards.
    repeat(750) { if (!condition()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
}

/** Inits PASS as the game does, with [server] (started here if it is not) as the game's servers; true when the init completed. */
fun startPassAgainst(server: MockWebServer): Boolean {
    // Global for every SDK request until a test clears it. url() is what starts the server here
    // when it has not been started.
    ApiRequest.baseUrlOverride = server.url("/").toString()
    var completed: Boolean? = null
    // Uses initInternal with the Application, not PASS.init with an activity.
    PASS.initInternal(RuntimeEnvironment.getApplication(), object : InitListener {
        override fun onComplete() { completed = true }
        override fun onFail(code: Int, message: String) { completed = false }
    })
    idleMainUntil { completed != null }
    // A timeout leaves completed null, which also returns false.
    return completed == true
}

/** Runs the SDK's screen that the last call started, as Android would. */
fun openStartedScreen(): FragmentActivity {
    // Takes the next started intent and removes it, so each started screen is opened only once.
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
    // setup runs the activity through create, start and resume, as Android would on launch.
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The started game config's modules.social, as GTSDK.json would give it. */
fun configureSocial(vararg socials: Pair<SocialType, Social>) {
    // The private modules field of the live GameInfo is written by reflection, so code that reads
    // the game config afterwards sees the change.
    val field = GameInfo::class.java.getDeclaredField("modules").apply { isAccessible = true }
    // Replaces all of Modules with one holding only social. If a SocialType is given twice, the
    // later pair wins.
    field.set(PassManager.instance.gameInfo.get(), Modules(social = hashMapOf(*socials)))
}

/** The page of the Facebook web dialog showing now (Robolectric's WebView loads nothing). */
fun facebookDialogPage(): WebView {
    // Depth-first over the view tree, returning the first WebView found.
    fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    return find(ShadowDialog.getLatestDialog()!!.window!!.decorView)!!
}

/** The page fails to load, as Facebook's servers are not reachable here: the WebView tells its client. */
fun WebView.failToLoad() = shadowOf(this).webViewClient
    .onReceivedError(this, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", shadowOf(this).lastLoadedUrl)
