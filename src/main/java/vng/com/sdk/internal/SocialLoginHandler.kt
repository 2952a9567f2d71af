/*
 * Turns each Result2 passed to handleData into at most one call on an optional SocialListener:
 * success with the id list, failure with the message, or cancel. No call is made until setListener
 * has stored a listener.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.SocialListener

class SocialLoginHandler(key: String) : BaseEventReceiver<Result2<Any>>(key) {
    private var listener: SocialListener<List<String>>? = null

    fun setListener(listener: SocialListener<List<String>>?) {
        this.listener = listener
    }

    fun getListener(): SocialListener<List<String>>? {
        return listener
    }

    // Non-empty ids mean success, a non-blank message means failure, anything else is a cancel.
    override fun handleData(context: Context, data: Result2<Any>) {
        val error = data.message
        // Unchecked cast, so data.data must be null or a List; element types are not verified
        // here.
        val ids = data.data as List<String>?
        if (ids != null && ids.isNotEmpty()) {
            listener?.onSuccess(ids)
        } else if (!error.isNullOrEmpty() && error.trim().isNotEmpty()) {
            listener?.onFail(error)
        } else {
            listener?.onCancel()
        }
    }
}
