/*
 * Restores which fragment to show and its arguments from a SavedStateHandle, and can send an "open
 * app" log. The log config comes from an injected Lazy and is only resolved when a log is first
 * sent. Sending runs a suspend task through runInScope on an IO scope. That task builds the
 * request from GameInfo and the debug flag, then drains the log use case's flow.
 */
package vng.com.sdk.internal.core.ui.activities.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import vng.com.sdk.internal.MultiRepositoryCheckUseCase
import vng.com.sdk.internal.OpenAppLogRequest
import vng.com.sdk.internal.SendLogParam
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.UseCaseGroup
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.runInScope

internal class MainViewModel @Inject constructor (
    private val sendLogUseCase: MultiRepositoryCheckUseCase,
    private val gameInfo: GameInfo
) : UseCaseGroup() {

    /**
     * Set by field injection after construction, so it must be populated before sdkConfig is first
     * read.
     */
    @Inject internal lateinit var gameConfigLazy: Lazy<SecureDataStoreSerializer<GameConfig>>
    /**
     * Calls gameConfigLazy.get() only on first access, which happens in sendOpenAppLog.
     */
    private val sdkConfig: SecureDataStoreSerializer<GameConfig> by lazy { gameConfigLazy.get() }


    var fragmentArguments: Bundle? = null
    var fragmentClassName: String? = null

    override fun initState(savedStateHandle: SavedStateHandle) {
        // With `as? String`, a missing or wrongly typed value gives null instead of throwing.
        this.fragmentClassName = savedStateHandle.get<Any>("fragment_class_name") as? String
        this.fragmentArguments = savedStateHandle.get<Any>("fragment_arguments") as? Bundle


        // Only an explicit true sends the log; a missing value or false skips it.
        val doAction = savedStateHandle.get<Boolean>("sendLogOpenApp") == true
        if (doAction) {
            sendOpenAppLog()
        }
    }

    private fun sendOpenAppLog() {
        // Creates a new IO-dispatched scope on every call rather than reusing one.
        this.sdkConfig.runInScope(SuspendTask(CoroutineScope(Dispatchers.IO), { config ->
            // The app id and secret are the game's payment app's (GameInfo, from the build-time
            // config); the environment is the game build's (debuggable or not).
            val payment = gameInfo.payment
            val environment = if (PassManager.instance.isDebugMode) "debug" else "release"
            val params = SendLogParam(
                OpenAppLogRequest(gameInfo, payment?.paymentAppID, payment?.secretKey, environment)
            )

            // Calling collect() with no action runs the flow to completion and discards the values
            // it emits.
            this.sendLogUseCase.executeAsFlow(params).collect()
        }))
    }
}
