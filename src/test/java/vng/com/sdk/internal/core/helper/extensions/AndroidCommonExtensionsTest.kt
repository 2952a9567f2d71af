/*
 * Pins the Android helper extensions under Robolectric: main-thread dispatch, click debouncing,
 * drawable rendering, shared-flow emission, activity naming, retrying and running a command. Work
 * posted to the main looper only runs when a test idles the looper through its shadow, which is
 * how the tests tell immediate execution from posted execution.
 */
package vng.com.sdk.internal.core.helper.extensions

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import java.time.Duration
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AndroidCommonExtensionsTest {

    @Test
    fun runOnMainRunsAtOnceOnTheMainThreadAndIsPostedFromOthers() {
        var ran = false
        runOnMain { ran = true }
        assertTrue(ran)

        var thread: Thread? = null
        val worker = Thread { runOnMain { thread = Thread.currentThread() } }
        worker.start(); worker.join()
        // The worker has finished, yet nothing has run: the block was posted to the main looper,
        // not run on the worker.
        assertEquals(null, thread)
        // Idling the looper runs the posted block on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Looper.getMainLooper().thread, thread)
    }

    @Test
    fun safeClickListenersDropATapWithinASecond() {
        val view = View(RuntimeEnvironment.getApplication())
        // Each round sets a new listener with no clock advance after the previous round's counted
        // tap, so passing shows a newly set listener starts with no earlier tap held against it.
        for (set in listOf<View.((View) -> Unit) -> Unit>(
            { setSafeClickListener(onClick = it) }, { setDebouncedClickListener(onClick = it) }, { setOnClick(onClick = it) }
        )) {
            var clicks = 0
            view.set { clicks++ }
            view.performClick(); view.performClick()
            assertEquals(1, clicks)
            // Exactly 1000 ms later a tap counts again, so one full second ends the window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            view.performClick()
            assertEquals(2, clicks)
        }
    }

    @Test
    fun aDrawableIsDrawnIntoABitmapOfTheAskedSize() {
        // A ColorDrawable has no intrinsic size, so 56 x 40 can only come from the arguments.
        val bitmap = ColorDrawable(Color.RED).resizeToBitmap(56, 40)
        assertEquals(56, bitmap.width); assertEquals(40, bitmap.height)
    }

    @Test
    fun emitValueReachesAWaitingCollector() = runBlocking {
        val flow = MutableSharedFlow<String>()
        val received = async { flow.first() }
        // Lets the collector subscribe first; a MutableSharedFlow without replay drops an emission
        // nobody is collecting, and await would then hang.
        yield()
        flow.emitValue("paid")
        assertEquals("paid", received.await())
        val second = async { flow.first() }
        yield()
        flow.emitTo("closed")
        assertEquals("closed", second.await())
    }

    @Test
    fun anActivityIsNamedByItsClass() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        assertEquals("Activity", activity.getActivityName())
        assertFalse(activity.getActivityName().contains('.'))
    }

    // these two log through android.util.Log
    @Test
    fun retryWithDelayRetriesThenGivesUpWithTheLastFailure() = runBlocking {
        var calls = 0
        assertEquals("ok", retryWithDelay(times = 3, initialDelayMillis = 1, policy = { true }) {
            if (++calls < 3) throw IllegalStateException("fail $calls") else "ok"
        })
        assertEquals(3, calls)

        calls = 0
        try {
            // Without a policy the IllegalStateException is retried; after three failures the last
            // one, fail 3, is rethrown.
            retryWithDelay<String>(times = 3, initialDelayMillis = 1) { throw IllegalStateException("fail ${++calls}") }
            fail("expected the last failure")
        } catch (e: IllegalStateException) {
            assertEquals("fail 3", e.message)
        }

        // a failure the policy refuses, and a cancellation, end at once
        for (error in listOf(IllegalArgumentException("no"), CancellationException("stop"))) {
            calls = 0
            try {
                // One call each: the policy refuses IllegalArgumentException, and
                // CancellationException stops the retrying although the policy would accept it.
                retryWithDelay<Unit>(initialDelayMillis = 1, policy = { it !is IllegalArgumentException }) { calls++; throw error }
                fail("expected $error")
            } catch (e: Exception) {
                assertEquals(error, e)
            }
            assertEquals(1, calls)
        }
    }

    @Test
    fun runCommandReturnsStandardOutputAndNothingForAMissingProgram() {
        // Runs of spaces separate the arguments, so echo prints 64 bytes with single spaces and a
        // newline.
        assertEquals("64 bytes\n", "echo  64   bytes".runCommand())
        // A program that cannot start gives empty text instead of throwing.
        assertEquals("", "no-such-program-here -c 1".runCommand())
    }
}
