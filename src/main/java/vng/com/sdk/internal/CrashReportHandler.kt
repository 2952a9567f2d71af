/*
 * Uncaught-exception handler that sends the SDK's own crashes to an error screen and passes all
 * others on. Each crash is logged first. A PassException, or a throwable whose direct cause is
 * one, opens ExceptionActivity with the stack trace and then kills the process. Anything else goes
 * to the handler it was built with.
 */
package vng.com.sdk.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Process
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.ActivityProvider
import vng.com.sdk.internal.core.ui.activities.exception.ExceptionActivity

@Singleton
internal class CrashReportHandler @Inject constructor(
    private val defaultHandlerException: Thread.UncaughtExceptionHandler,
    private val activityProvider: ActivityProvider
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Logger.error(message = "throwable: $throwable\nthrowable.cause: ${throwable.cause}\nthrowable.stackTraceToString: ${throwable.stackTraceToString()}")
        // Only one level of cause is checked, so a PassException wrapped twice takes the default
        // path.
        if (throwable !is PassException && throwable.cause !is PassException) {
            defaultHandlerException.uncaughtException(thread, throwable)
            return
        }
        val topActivity: Context = activityProvider.getTopActivity() ?: PassManager.instance.contextSDK
        Logger.error(message = "topActivity: $topActivity, ${ExceptionActivity::class.java.name}")
        val intent = Intent(topActivity, ExceptionActivity::class.java).apply {
            // The context may be the SDK context rather than an Activity, and starting an activity
            // from a non-Activity context needs a new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("CRASH_MESSAGE", throwable.stackTraceToString())
        }
        topActivity.startActivity(intent)
        (topActivity as? Activity)?.finish()
        Process.killProcess(Process.myPid())
    }

    companion object {
        /**
         * Installs a handler as the process's uncaught-exception handler, in front of the one in
         * place (which still gets every crash that is not the SDK's).
         */
        fun install(activityProvider: ActivityProvider): CrashReportHandler {
            // With no handler already in place, crashes that are not the SDK's simply kill the
            // process.
            val previous = Thread.getDefaultUncaughtExceptionHandler()
                ?: Thread.UncaughtExceptionHandler { _, _ -> Process.killProcess(Process.myPid()) }
            return CrashReportHandler(previous, activityProvider).also {
                Thread.setDefaultUncaughtExceptionHandler(it)
            }
        }
    }
}
