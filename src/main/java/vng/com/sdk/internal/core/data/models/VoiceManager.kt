/*
 * Wraps the shared GCloud voice engine for the rest of the SDK as one injected instance. initVoice
 * configures the engine from the game's voice key and secret and the saved user's id; the other
 * calls go straight to the engine and return its result codes. joinTeamRoom and applyMessageKey
 * each start a daemon timer whose ticks reach a main-thread handler that calls the engine's Poll.
 * Listeners for engine events are set through setChatNotify or setMessageNotify, which wrap them
 * in the matching adapter.
 */
package vng.com.sdk.internal.core.data.models

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.gcloudsdk.gcloud.voice.GCloudVoiceEngine
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.interfaces.VoiceChatNotify
import vng.com.sdk.core.interfaces.VoiceMessageNotify
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.PassException
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.isValid
import vng.com.sdk.internal.core.helper.extensions.runTask

@Singleton
class VoiceManager @Inject constructor(
    private val gameInfo: GameInfo,
    private val userConfig: SecureDataStoreSerializer<UserConfig>
) {

    object VoiceMode {
        const val MODE_NONE = 0
        const val MODE_MIC = 1
        const val MODE_SPEAKER = 2
        const val MODE_ALL = 4
    }

    companion object {
        init {
            // Runs once when the class is first used, so the native library is loaded before any
            // engine call below. Without the library in the app (a build without voice, or a
            // host such as the tests') the engine answers on its own, so the manager still loads.
            try {
                System.loadLibrary("GCloudVoice")
            } catch (e: UnsatisfiedLinkError) {
                Logger.log("VoiceManager", "GCloudVoice native library not loaded: ${e.message}")
            }
        }
    }

    private var engine: GCloudVoiceEngine = GCloudVoiceEngine.getInstance()
    /**
     * Milliseconds used as both the first delay and the repeat interval of the room timer. It must
     * be set above zero through setPeriod before joinTeamRoom, because Timer.schedule throws
     * IllegalArgumentException for a period of 0.
     */
    private var period: Long = 0
    /**
     * Room and message polling use separate timers, so starting one does not stop the other. Each
     * is cancelled only by the method that replaces it.
     */
    private var roomTimer: Timer? = null
    private var messageTimer: Timer? = null

    // Polls the voice engine on the main thread whenever a timer tick arrives
    private val handler = object : Handler(Looper.getMainLooper()) {
        // The what field is not read, so ticks from both timers lead to the same Poll. While both
        // timers run, Poll is called on both schedules.
        override fun handleMessage(msg: Message) {
            engine.Poll()
            super.handleMessage(msg)
        }
    }

    fun openSpeaker(): Int {
        return engine.OpenSpeaker()
    }

    fun stopPlayFile(): Int {
        return engine.StopPlayFile()
    }

    fun stopRecording(): Int {
        return engine.StopRecording()
    }

    fun initVoice(activity: Activity) {
        // The block runs as a task over the stored user config, with it as the saved UserConfig.
        // The engine is set up only when the voice key, the secret and the last user's id are all
        // present and valid. For example, with no saved user, openId is null and the task throws
        // PassException with INIT_VOICE.
        userConfig.runTask(
            SuspendTask(
                task = {
                    val appKey = gameInfo.voice?.appKey
                    val appSecret = gameInfo.voice?.appSecret
                    val userInfo = it.lastUserInfo
                    val openId = userInfo?.userId

                    val res = if (appKey != null && appSecret != null && openId != null
                        && appKey.isValid() && appSecret.isValid() && openId.isValid()
                    ) {
                        // The engine gets the activity first, then the app info, and is then
                        // initialised. Whatever Init returns becomes the task's result, and an
                        // error code from it does not throw here.
                        engine.init(activity, activity)
                        engine.SetAppInfo(appKey, appSecret, openId)
                        engine.Init()
                    } else {
                        null
                    }

                    res
                        ?: throw PassException.create(ErrorCode.INIT_VOICE, "haven't config voice key")
                }
            )
        )
    }

    fun joinTeamRoom(idRoom: String, timeOut: Int): Int {
        // Mode 0 is set before joining. The timer below starts whatever the join returns, so
        // polling runs even after a failed join.
        engine.SetMode(0)
        val joinRes = engine.JoinTeamRoom(idRoom, timeOut)

        val task = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.what = 1
                handler.sendMessage(message)
            }
        }

        // Each call cancels the earlier room timer before starting a new daemon timer, so repeated
        // joins keep a single source of poll ticks on the main thread.
        roomTimer?.cancel()
        val timer = Timer(true)
        roomTimer = timer
        // For example, after setPeriod(200) the first Poll comes 200 ms after joining and then
        // every 200 ms. With the default 0, schedule throws after the join has already been sent
        // and roomTimer already holds the new timer.
        val delay = period
        timer.schedule(task, delay, delay)
        return joinRes
    }

    fun uploadRecordedFile(path: String, timeOut: Int): Int {
        return engine.UploadRecordedFile(path, timeOut)
    }

    fun setChatNotify(listener: VoiceChatNotify) {
        engine.SetNotify(VoiceChatNotifyAdapter(listener))
    }

    fun openMic(): Int {
        return engine.OpenMic()
    }

    fun setPeriod(time: Long) {
        this.period = time
    }

    fun applyMessageKey(timeOut: Int): Int {
        // Mode 1 is set before the key request, and the poll timer starts whatever applyRes is.
        engine.SetMode(1)
        val applyRes = engine.ApplyMessageKey(timeOut)

        val task = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.what = 1
                handler.sendMessage(message)
            }
        }

        // Fixed 500 ms delay and period, independent of setPeriod; each call replaces the earlier
        // message timer.
        messageTimer?.cancel()
        val timer = Timer(true)
        messageTimer = timer
        timer.schedule(task, 500, 500)
        return applyRes
    }

    fun startRecording(filePath: String): Int {
        // Stops any recording in progress first. That result is ignored, and only StartRecording's
        // code is returned.
        engine.StopRecording()
        return engine.StartRecording(filePath)
    }

    fun closeSpeaker(): Int {
        return engine.CloseSpeaker()
    }

    fun setMessageNotify(listener: VoiceMessageNotify) {
        engine.SetNotify(VoiceMessageNotifyAdapter(listener))
    }

    fun downloadRecordedFile(filePath: String, downloadPath: String, timeOut: Int): Int {
        return engine.DownloadRecordedFile(filePath, downloadPath, timeOut)
    }

    fun playRecordedFile(path: String): Int {
        return engine.PlayRecordedFile(path)
    }

    fun closeMic(): Int {
        return engine.CloseMic()
    }

    fun quitRoom(room: String, timeOut: Int): Int {
        return engine.QuitRoom(room, timeOut)
    }

}
