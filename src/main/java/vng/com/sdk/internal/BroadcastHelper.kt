/*
 * Keeps a list of EventDispatcher receivers per key and hands each sent Result2 to every receiver
 * under that key. register starts a receiver collecting and unregister cancels its jobs. The map
 * is guarded by its own lock, and dispatcher calls run outside that lock. getInstance holds one
 * bus tied to an application context and builds a new one when asked for a different one.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.internal.core.broadcastReceiver.EventDispatcher

/**
 * The SDK's in-process event bus: a receiver registers under its key and gets each event sent
 * under that key, on the main thread, until it unregisters. One bus per application.
 */
class BroadcastHelper private constructor(private val context: Context) {

    /** Builds the bus for a context (how the object graph hands it on). */
    fun interface PassManagerInstance {
        operator fun invoke(context: Context): BroadcastHelper
    }

    /**
     * Maps each key to its receivers in registration order. A list emptied by unregister stays in
     * the map.
     */
    private val receivers = mutableMapOf<String, MutableList<EventDispatcher<*>>>()

    fun register(receiver: EventDispatcher<*>) {
        synchronized(receivers) {
            val list = receivers.getOrPut(receiver.key) { mutableListOf() }
            // Registering the same receiver twice does nothing: the method returns before the
            // receiver's contexts are reset or its collection restarts.
            if (receiver in list) return
            list.add(receiver)
        }
        // This runs after the lock is released, so dispatcher work never holds the map's lock.
        receiver.resetContexts()
        receiver.startCollecting(context)
    }

    fun unregister(receiver: EventDispatcher<*>) {
        synchronized(receivers) {
            receivers[receiver.key]?.remove(receiver)
        }
        receiver.cancelJobs()
    }

    /** Hands the event to every receiver registered under [key]; false when there is none. */
    @Suppress("UNCHECKED_CAST")
    fun send(data: Result2<*>, key: String): Boolean {
        // The copy is taken under the lock, so receivers may register or unregister during the
        // posts without changing the list being walked. A key with no list, or an emptied list,
        // gives false.
        val targets = synchronized(receivers) { receivers[key]?.toList().orEmpty() }
        targets.forEach { (it as EventDispatcher<Result2<*>>).post(data) }
        return targets.isNotEmpty()
    }

    fun sendBroadcast(data: Result2<*>, key: String) = send(data, key)

    fun sendEvent(data: Result2<*>, key: String) = send(data, key)

    companion object {
        @Volatile
        private var instance: BroadcastHelper? = null

        fun getInstance(context: Context): BroadcastHelper {
            // Uses the given context when applicationContext is null.
            val app = context.applicationContext ?: context
            // Double-checked lookup. The volatile read skips the lock when the stored bus already
            // uses this application context. Otherwise the check is repeated under the lock before
            // a new bus replaces the stored one.
            return instance?.takeIf { it.context === app } ?: synchronized(this) {
                instance?.takeIf { it.context === app } ?: BroadcastHelper(app).also { instance = it }
            }
        }

        fun get(context: Context): BroadcastHelper = getInstance(context)
    }
}
