/*
 * Receives a Result2 of social user data under its key and reports it to socialListener as
 * success, failure or cancel.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.interfaces.SocialListener

internal class SocialLoginCallback(key: String) : BaseEventReceiver<Result2<SocialUserInfo>>(key) {
    var socialListener: SocialListener<SocialUserInfo>? = null

    override fun handleData(context: Context, data: Result2<SocialUserInfo>) {
        val message = data.message
        val socialInfo = data.data
        if (socialInfo != null) {
            socialListener?.onSuccess(socialInfo)
        } else {
            // With no data, a null or blank message counts as cancel; when no listener is set,
            // nothing is called.
            if (!message.isNullOrBlank() && socialListener != null) {
                socialListener?.onFail(message)
            } else socialListener?.onCancel()
        }

    }

}
