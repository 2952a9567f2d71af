/*
 * Passes result events from any caller to onData on the main thread. post emits each value from an
 * IO coroutine into a shared flow, and startCollecting delivers it to onData on the main
 * dispatcher. The flow has no replay, so values emitted before collection starts are never
 * delivered later.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.core.helper.extensions.emitValue

abstract class EventDispatcher<T : Result2<*>>(val key: String) {
    private val eventFlow = MutableSharedFlow<T>()
    private var mainContext: CoroutineContext = Dispatchers.Main + Job()
    private var ioContext: CoroutineContext = Dispatchers.IO + Job()
    private var collectJob: Job? = null

    fun cancelJobs() {
        // Cancelling these contexts cancels their Jobs. Later post or startCollecting calls then
        // launch into dead scopes until resetContexts installs fresh Jobs.
        mainContext.cancel()
        ioContext.cancel()
        collectJob?.cancel()
        collectJob = null
    }

    fun resetContexts() {
        mainContext = Dispatchers.Main + Job()
        ioContext = Dispatchers.IO + Job()
    }

    fun startCollecting(context: Context) {
        collectJob = eventFlow
            .onEach { data ->
                onData(context, data)
            }
            .launchIn(CoroutineScope(mainContext))
    }

    fun post(data: T) {
        CoroutineScope(ioContext).launch {
            eventFlow.emitValue(data)
        }
    }

    abstract fun onData(context: Context, data: T)
}
