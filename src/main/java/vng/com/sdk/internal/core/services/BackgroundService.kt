/*
 * Runs a short-lived foreground service: each start command shows a notification on its own
 * channel, then five seconds later stops the service and, when the start intent asked for it, ends
 * the whole app process. A companion flag follows the service lifecycle, set in onCreate and
 * cleared in onDestroy, and other code can read it or overwrite it. The channel is created before
 * startForeground on every start, because API 26 and later need it to exist first.
 */
package vng.com.sdk.internal.core.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Process
import androidx.core.app.NotificationCompat
import kotlin.system.exitProcess
import vng.com.sdk.R
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.core.helper.extensions.toStr

class BackgroundService : Service() {
    private val tag = "BackgroundService"
    private var killProcess = false


    /**
     * Only API 26 and later have notification channels; on each start the same channelId is passed
     * again, so the existing channel is reused.
     */
    private fun createNotificationChannel2() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val name = "BackgroundChannel"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, name, importance)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    override fun onCreate() {
        super.onCreate()
        running = true
        Logger.log(tag, "BackgroundService onCreate $this")
    }

    override fun onDestroy() {
        Logger.log(tag, "BackgroundService onDestroy $this")
        super.onDestroy()
        running = false

    }

    /**
     * Every start command posts its own delayed stop, so two starts within five seconds lead to
     * two stop attempts.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        createNotificationChannel2()
        val builder: Notification = NotificationCompat.Builder(this, channelId)
            .setContentTitle(R.string.app_name.toStr())
            .setContentText("")
            .build()
        // The notification uses the fixed notificationId 1, so a later start replaces the shown
        // notification rather than adding one.
        startForeground(notificationId, builder)
        // The flag is kept on the instance because the delayed stop reads it later; a newer start
        // command overwrites it, so the latest value decides.
        killProcess = intent.getBooleanExtra("isKillProcess", false)
        Logger.log(tag, "BackgroundService onStartCommand Thread $this isKillProcess $killProcess")
        // The no-argument Handler uses the calling thread's looper, here the main thread that runs
        // onStartCommand, and the stop runs after 5000 ms.
        val handler = Handler()
        handler.postDelayed({ stopServiceAndKill(this) }, 5000)

        // START_NOT_STICKY: if the system kills the service, it is not recreated without a new
        // start intent.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        private const val channelId = "BackgroundEventChannel"
        private const val notificationId = 1

        fun isRunning() = running
        private var running = false
        /**
         * Lets callers override the value that onCreate and onDestroy maintain.
         */
        fun setRunning(running: Boolean) {
            Companion.running = running
        }


        /**
         * The service is asked to stop first; only when killProcess is true is the process then
         * killed and the JVM exited with status 1.
         */
        private fun stopServiceAndKill(service: BackgroundService) {
            service.stopSelf()
            if (service.killProcess) {
                Process.killProcess(Process.myPid())
                exitProcess(1)
            }
        }
    }
}
