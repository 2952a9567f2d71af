/*
 * Social login controller for SocialType.PHONE that rejects every attempt. Showing the login view
 * reports an error to the listener. Its requirements always pass, it reports no tracking steps and
 * it ignores a completed login.
 */
package vng.com.sdk.internal

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.social.SocialLoginController

internal class PhoneSocialLogin @Inject constructor() : SocialLoginController() {

    override fun updateLoginView(activity: FragmentActivity) {
        super.updateLoginView(activity)
        val type: LoginType = loginType
        // The message uses the login type's enum name, as in "<NAME> is not supported!"; if no
        // listener is set, nothing is reported.
        listener?.onError(type, "${type.name} is not supported!")
    }

    override val isLoginFormShown: Boolean
        get() = true

    override val socialType: SocialType
        get() = SocialType.PHONE

    override val trackingType: SdkConstants.FlowStep?
        get() = null

    override val loginTrackingType: SdkConstants.FlowStep?
        get() = null

    override fun checkRequirements(): Pair<Boolean, String> {
        return Pair(true, "")
    }

    override fun onLoggedIn(userInfo: UserInfo?) {
    }

}
