/*
 * Handles results delivered through the event receiver base and reports them to an optional
 * show-page listener. A non-blank message becomes an error, and anything else counts as
 * completion.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.ShowPageListener

internal class ShowPageResultHandler(key: String) : BaseEventReceiver<Result2<*>>(key) {

    internal var listener: ShowPageListener? = null

    override fun handleData(context: Context, data: Result2<*>) {
        val error = data.message
        if (error != null && error.trim().isNotEmpty() && listener != null) {
            listener?.onError(Error(error))
        } else {
            listener?.onComplete()
        }
    }
}
