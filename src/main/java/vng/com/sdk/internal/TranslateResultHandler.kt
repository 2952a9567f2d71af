/*
 * Event receiver that hands each String result for its key to the listener set on it.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.TranslateListener

internal class TranslateResultHandler(key: String): BaseEventReceiver<EventResult<String>>(key) {

    var listener: TranslateListener? = null

    override fun handleData(context: Context, data: EventResult<String>) {
        // Null data reaches the listener as an empty string.
        listener?.onComplete(data.data.orEmpty())
    }
}
