/*
 * Routes each social result to listener: a non-null result calls onSuccess, otherwise an
 * isNullOrTrim error message calls onCancel and any other message calls onFail.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.SocialListener

internal class SocialResultHandler<T>(key: String) : BaseEventReceiver<SocialResult<T>>(key) {
    /**
     * While this is null, received results are dropped.
     */
    var listener: SocialListener<T>? = null
    override fun handleData(context: Context, data: SocialResult<T>) {
        val success = data.result
        val errorMessage = data.errorMessage
        if (success != null) {
            listener?.onSuccess(success)
        } else {
            if (errorMessage.isNullOrTrim()) listener?.onCancel() else
                listener?.onFail(errorMessage!!)
        }
    }
}
