/*
 * Base for receivers that handle one event: onData hands the payload to handleData, then
 * unregisters this receiver through BroadcastHelper unless a subclass overrides shouldUnregister
 * to return false.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.internal.core.broadcastReceiver.EventDispatcher

abstract class BaseEventReceiver<T : EventPayload<*>>(key: String) : EventDispatcher<T>(key) {
    override fun onData(context: Context, data: T) {
        handleData(context, data)
        if (shouldUnregister()) {
            BroadcastHelper.getInstance(context).unregister(this)
        }
    }

    open fun shouldUnregister(): Boolean {
        return true
    }

    abstract fun handleData(context: Context, data: T)

    fun getKey2(): String {
        return key
    }
}
