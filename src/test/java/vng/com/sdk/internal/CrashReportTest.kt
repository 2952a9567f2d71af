/*
 * Checks the uncaught-exception handler that PASS init installs over the app's own. A crash whose
 * cause is a PassException starts ExceptionActivity in a new task with the stack trace and kills
 * the process. Any other crash goes only to the handler that was there before. ExceptionActivity
 * shows the trace in a dialog, or finishes at once when the trace is blank. stop restores the
 * default handler, the killed-process record and the base URL, so later tests see the state they
 * started with.
 */
package vng.com.sdk.internal

import android.content.Intent
import android.os.Process
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import vng.com.sdk.PASS
import vng.com.sdk.internal.core.ui.activities.exception.ExceptionActivity
import vng.com.sdk.startPassAgainst

/** PASS.init installs CrashReportHandler: an SDK crash opens the crash screen, any other goes on. */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test class is constructed, before any test replaces the handler, so that
     * stop can put it back.
     */
    private val before = Thread.getDefaultUncaughtExceptionHandler()
    private val passedOn = ArrayList<Throwable>()

    @After
    fun stop() {
        Thread.setDefaultUncaughtExceptionHandler(before)
        ShadowProcess.clearKilledProcesses()
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    /** Inits the SDK over a recording handler (the app's own) and returns the one it installed. */
    private fun installedHandler(): Thread.UncaughtExceptionHandler {
        // This recorder is the handler the SDK finds already installed. Non-SDK crashes must be
        // forwarded to it, and SDK crashes must not reach it.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn.add(e) }
        server.enqueue(MockResponse().setBody("""{"returnCode":"1"}"""))
        server.enqueue(MockResponse().setBody("""{"returnCode":"1"}"""))
        startPassAgainst(server)
        // Init replaced the recorder, so the default handler is now the SDK's own.
        return Thread.getDefaultUncaughtExceptionHandler()!!
    }

    @Test
    fun anSdkCrashOpensTheCrashScreenWithItsTraceAndEndsTheProcess() {
        val handler = installedHandler()
        val crash = RuntimeException("wrapped", PassException.create(ErrorCode.INIT_VOICE, "no voice key"))
        handler.uncaughtException(Thread.currentThread(), crash)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ExceptionActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(crash.stackTraceToString(), intent.getStringExtra("CRASH_MESSAGE"))
        // ShadowProcess records the kill instead of ending the JVM, which lets the test check it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(passedOn.isEmpty())
    }

    @Test
    fun anyOtherCrashGoesToTheHandlerThatWasThereBefore() {
        val handler = installedHandler()
        val crash = IllegalStateException("the game's own")
        handler.uncaughtException(Thread.currentThread(), crash)
        assertSame(crash, passedOn.single())
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun theCrashScreenShowsTheTraceAndClosesWhenThereIsNone() {
        val trace = PassException.create(ErrorCode.INIT_VOICE, "no voice key").stackTraceToString()
        val shown = Robolectric.buildActivity(
            ExceptionActivity::class.java,
            Intent(app, ExceptionActivity::class.java).putExtra("CRASH_MESSAGE", trace)
        ).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // startsWith lets the dialog add text after the trace. The message itself is passed as the
        // assertion's failure text.
        assertTrue(message, message.startsWith(trace))
        assertFalse(shown.isFinishing)

        val empty = Robolectric.buildActivity(
            ExceptionActivity::class.java,
            Intent(app, ExceptionActivity::class.java).putExtra("CRASH_MESSAGE", "  ")
        ).setup().get()
        // A blank extra counts as no trace, so the activity finishes straight away.
        assertTrue(empty.isFinishing)
    }
}
