/*
 * Builds a real Crashlytics session store on the Robolectric application, writes session folders
 * with chosen start times, records process exits in the shadow ActivityManager, then runs
 * PassFirebaseCrashlytics.processAnrSessions. The filter gets a Controller whose field names match
 * the ones it reads, wired over the same fileStore that openSession writes into, so it judges
 * exactly the sessions the test made. openSession and exitedWith must run before filter, because
 * filter reads both the folders and the exit list. Each test then checks how many times the upload
 * continuation ran and whether the session folder survived.
 */
package com.google.firebase.crashlytics.internal.common

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.metadata.LogFileManager
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.google.firebase.crashlytics.internal.persistence.FileStore
import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder

/**
 * PassFirebaseCrashlytics.processAnrSessions (through AnrUtils) over Crashlytics' own session
 * store: an ANR session whose trace does not mention the SDK is deleted, one that does is kept.
 */
@RunWith(RobolectricTestRunner::class)
class PassAnrFilterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val fileStore = FileStore(context)
    /**
     * The executor runs each task at once on the calling thread, so background work is done before
     * the call returns and no test has to wait.
     */
    private val worker = CrashlyticsBackgroundWorker(java.util.concurrent.Executor { it.run() })
    private val settings = object : SettingsProvider {
        override fun getSettingsSync() = Settings(
            Long.MAX_VALUE, Settings.SessionData(8, 4), Settings.FeatureFlagData(true, false, false), 3, 3600, 10.0, 1.2, 60
        )
        // Wraps the same synchronous Settings in an already-completed Task, so nothing waits on a
        // fetch.
        override fun getSettingsAsync(): Task<Settings> = Tasks.forResult(getSettingsSync())
    }

    /** The fields of CrashlyticsController that the filter reads, by their names there. */
    @Suppress("unused")
    private class Controller(
        val fileStore: FileStore?,
        val reportingCoordinator: SessionReportingCoordinator?,
        val backgroundWorker: CrashlyticsBackgroundWorker?
    )

    /**
     * Persistence, data capture and coordinator all share the test's fileStore and worker. That
     * makes the reportingCoordinator the filter reads point at the folders openSession creates.
     */
    private fun controller(): Controller {
        val persistence = CrashlyticsReportPersistence(fileStore, settings, null)
        val appData = AppData("1:1:android:1", "build", emptyList(), "installer", "com.game", "1", "1.0", null)
        val capture = CrashlyticsReportDataCapture(context, null, appData, null, settings)
        val coordinator = SessionReportingCoordinator(
            capture, persistence, null, LogFileManager(fileStore), UserMetadata("s", fileStore, worker), null
        )
        return Controller(fileStore, coordinator, worker)
    }

    /** An open session started at [startMillis]; returns its folder. */
    private fun openSession(id: String, startMillis: Long): File {
        val start = fileStore.getSessionFile(id, "start-time")
        // Creates the session folder first, so writing the marker file cannot fail on a missing
        // parent.
        start.parentFile!!.mkdirs()
        start.writeText("")
        // The marker's modification time is the session start the filter compares exits against.
        // It is set after writeText, because writing the file would otherwise move it to the
        // current time.
        start.setLastModified(startMillis)
        return start.parentFile!!
    }

    private fun exitedWith(reason: Int, timestamp: Long, trace: String) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The process name "com.game" is the same package name the controller's AppData carries.
        // The trace stream holds the text the filter searches for SDK frames.
        shadowOf(am).addApplicationExitInfo(
            ApplicationExitInfoBuilder.newBuilder()
                .setReason(reason).setTimestamp(timestamp).setProcessName("com.game").setPid(42)
                .setTraceInputStream(trace.byteInputStream())
                .build()
        )
    }

    private fun filter(controller: Any): Int {
        var continued = 0
        // The lambda is the continuation. Counting its calls shows how often the upload was
        // allowed to go on, whether or not a session was deleted.
        PassFirebaseCrashlytics().processAnrSessions(context, controller) { continued++ }
        return continued
    }

    @Test
    fun anAnrSessionIsKeptOnlyWhenItsTraceMentionsTheSdk() {
        val session = openSession("s1", 1_000_000L)
        // Worked case: the session starts at 1,000,000 ms and the ANR comes at 2,000,000 ms, so
        // the ANR falls in s1. Its only frame is under vng.com.sdk, so s1 stays.
        exitedWith(ApplicationExitInfo.REASON_ANR, 2_000_000L, "\"main\" prio=5\n  at vng.com.sdk.internal.core.PassManager.login(PassManager.kt:10)\n")
        assertEquals(1, filter(controller()))
        assertTrue(session.exists())
    }

    @Test
    fun anAnrSessionWhoseTraceIsTheGamesOwnIsDeleted() {
        val session = openSession("s1", 1_000_000L)
        // Same timing as above, but the only frame is under com.game, so s1 is removed. The
        // continuation still runs once.
        exitedWith(ApplicationExitInfo.REASON_ANR, 2_000_000L, "\"main\" prio=5\n  at com.game.Render.frame(Render.java:99)\n")
        assertEquals(1, filter(controller()))
        assertFalse(session.exists())
    }

    @Test
    fun anAnrBelongsOnlyToTheSessionItHappenedIn() {
        val older = openSession("s1", 1_000_000L)
        val newer = openSession("s2", 5_000_000L)
        // s1 starts at 1,000,000, s2 at 5,000,000, and the ANR is at 6,000,000. The latest session
        // started before the exit is s2, so only s2 is judged and deleted. s1 is left, although
        // the ANR also comes after its start.
        exitedWith(ApplicationExitInfo.REASON_ANR, 6_000_000L, "\"main\" prio=5\n  at com.game.Render.frame(Render.java:99)\n")
        filter(controller())
        assertTrue(older.exists())
        assertFalse(newer.exists())
    }

    @Test
    fun sessionsWithoutAnAnrOrAControllerToReadAreLeftAndTheUploadGoesOn() {
        val crashed = openSession("s1", 1_000_000L)
        val before = openSession("s2", 5_000_000L)
        // s1 ended in a crash, not an ANR; s2 started after the only exit recorded
        exitedWith(ApplicationExitInfo.REASON_CRASH, 2_000_000L, "at com.game.Render.frame")
        // Neither session qualifies: s1's exit at 2,000,000 has REASON_CRASH, and s2 starts at
        // 5,000,000, after that exit. So nothing is deleted.
        assertEquals(1, filter(controller()))
        assertTrue(crashed.exists())
        assertTrue(before.exists())
        // a Crashlytics build whose controller lacks the fields: nothing read, the upload goes on
        assertEquals(1, filter(Controller(fileStore, null, null)))
        // A plain Any carries none of the three fields. It gives the same single continuation call
        // as the Controller with null coordinator and worker.
        assertEquals(1, filter(Any()))
        // After three runs over the same store, the non-ANR session is still there.
        assertTrue(crashed.exists())
    }
}
