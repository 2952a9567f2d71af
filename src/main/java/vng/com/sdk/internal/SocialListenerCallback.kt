/*
 * Receives EventResult events for its key and reports them to the SocialListener. A non-null list
 * gives onSuccess; otherwise a non-blank message gives onFail, and anything else gives onCancel.
 */
package vng.com.sdk.internal

import android.content.Context

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.interfaces.SocialListener

class SocialListenerCallback(key: String) : BaseEventReceiver<EventResult<*>>(key) {
    var listener: SocialListener<List<SocialUserInfo>>? = null
    override fun handleData(context: Context, data: EventResult<*>) {
        val errorMessage = data.message
        val socialList = data.data as List<SocialUserInfo>?
        if (socialList != null && listener != null) {
            listener?.onSuccess(socialList)
            return
        }
        // A blank message such as "  " counts as absent and leads to onCancel.
        if (!(errorMessage.isNullOrEmpty() || errorMessage.trim().isEmpty())) {
            listener?.onFail(errorMessage)
        } else {
            listener?.onCancel()
        }
    }

}
