/*
 * Receives a Result2<Boolean> for its request key and reports it to an optional listener:
 * onSuccess only when data is true, onCancel otherwise.
 */
package vng.com.sdk.internal

import android.content.Context

import vng.com.sdk.core.interfaces.SecureAccountListener

class SecureAccountResultHandler(
    requestKey: String,
) :
    BaseEventReceiver<Result2<Boolean>>(requestKey) {
    var listener: SecureAccountListener? = null
    override fun handleData(appContext: Context, data: Result2<Boolean>) {
        // Copied to a local so the null check and the onSuccess call use the same listener.
        val l = listener
        if (l != null && data.data == true) {
            l.onSuccess()
        } else {
            listener?.onCancel()
        }
    }

}
