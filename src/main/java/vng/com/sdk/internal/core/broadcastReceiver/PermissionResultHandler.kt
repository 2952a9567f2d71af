/*
 * Turns a permission result into an InitListener callback. A denial fails with code -1, and a
 * grant on an already initialized state completes at once. Otherwise the handler starts a config
 * task and a 10-second timeout. A shared atomic state lets only the first of them leave
 * INITIATION, so the listener gets onComplete or onFail, never both.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vng.com.sdk.core.interfaces.InitListener
import vng.com.sdk.internal.BaseEventReceiver
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.ErrorCodeConfig
import vng.com.sdk.internal.ErrorResult
import vng.com.sdk.internal.InitState
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.runTask

class PermissionResultHandler constructor(
    key: String,
    private val gameConfig: SecureDataStoreSerializer<GameConfig>
) :
    BaseEventReceiver<Result2<Boolean>>(key) {
    var listener: InitListener? = null

    override fun handleData(context: Context, data: Result2<Boolean>) {
        // Any payload that is not a Pair becomes (false, false) and is reported as a denial. The
        // cast is unchecked, so only the outer Pair type is tested.
        val (isGranted, isInitialized) = data.data as? Pair<Boolean, Boolean>
        ?: Pair(false, false)

        if (isGranted) {
            if (isInitialized) {
                listener?.onComplete()
                return
            }
            val initState = AtomicReference(InitState.INITIATION)
            runTask(gameConfig, task = SuspendTask(task = {
                if (initState.compareAndSet(InitState.INITIATION, InitState.SUCCESS)) {
                    listener?.onComplete()
                }
            }), false)

            // Reports a network failure if initialization is still pending after 10 seconds
            CoroutineScope(Dispatchers.Main).launch {
                delay(10000L)
                // If the task already set SUCCESS, this compareAndSet fails and the timeout does
                // nothing. Otherwise the state becomes FAIL, and a late task completion is
                // ignored.
                if (!initState.compareAndSet(InitState.INITIATION, InitState.FAIL)) return@launch

                Logger.log("DataStore", initState.get().toString())
                listener?.onFail(
                    -2,
                    ErrorCode.NETWORK_ERROR_CODE.formatMessage(ErrorCodeConfig(ErrorResult.Code1))
                )
            }
        } else {
            listener?.onFail(
                -1, "User denies request permission."
            )
        }
    }
}
