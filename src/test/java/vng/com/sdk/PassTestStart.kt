package vng.com.sdk

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.internal.ApiRequest

/** Runs the main looper until [condition] holds, for up to 15 s: the SDK works on other threads and answers on the main one. */
fun idleMainUntil(condition: () -> Boolean) {
    repeat(750) { if (!condition()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
}

/** Inits PASS as the game does, with [server] (started here if it is not) as the game's servers; true when the init completed. */
fun startPassAgainst(server: MockWebServer): Boolean {
    ApiRequest.baseUrlOverride = server.url("/").toString()
    var completed: Boolean? = null
    PASS.initInternal(RuntimeEnvironment.getApplication(), object : InitListener {
        override fun onComplete() { completed = true }
        override fun onFail(code: Int, message: String) { completed = false }
    })
    idleMainUntil { completed != null }
    return completed == true
}

/** Runs the SDK's screen that the last call started, as Android would. */
fun openStartedScreen(): FragmentActivity {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
    return Robolectric.buildActivity(type, intent).setup().get()
}
