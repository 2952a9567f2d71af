/*
 * Passes the payload of a button event to the callback and skips events with a null payload. It
 * does not override shouldUnregister, so it unregisters after its first event.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.internal.core.data.models.EventButtonData

class ButtonEventReceiver(key: String, private val callback: (EventButtonData) -> Unit) : BaseEventReceiver<EventPayload<EventButtonData>>(key) {
    override fun handleData(context: Context, data: EventPayload<EventButtonData>) {
        data.payload?.let {
            callback.invoke(it)
        }
    }
}
