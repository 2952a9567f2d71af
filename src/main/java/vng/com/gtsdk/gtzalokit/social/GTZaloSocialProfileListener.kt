/*
 * Adapts the old social listener to the newer SocialListener. Cancel and failure pass straight
 * through, and a successful profile is converted with toOldSocialUserInfo before it reaches the
 * old listener.
 */
package vng.com.gtsdk.gtzalokit.social

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.interfaces.SocialListener

internal class GTZaloSocialProfileListener(private val listener: vng.com.gtsdk.core.social.SocialListener<vng.com.gtsdk.core.model.SocialUserInfo>) :
    SocialListener<SocialUserInfo> {

    override fun onCancel() {
        listener.onCancel()
    }

    override fun onFail(message: String?) {
        listener.onFail(message)
    }

    override fun onSuccess(result: SocialUserInfo) {
        listener.onSuccess(result.toOldSocialUserInfo())
    }
}
