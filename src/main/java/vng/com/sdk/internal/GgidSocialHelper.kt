/*
 * Singleton social login controller for the GGID type that always passes its requirement check,
 * reports the login form as shown, has no tracking steps and does nothing after login.
 */
package vng.com.sdk.internal

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.social.SocialLoginController

@Singleton
internal open class GgidSocialHelper @Inject constructor() : SocialLoginController() {

    override val trackingType: SdkConstants.FlowStep? get() = null

    override fun checkRequirements(): Pair<Boolean, String> {
        return true to ""
    }

    override val socialType: SocialType get() = SocialType.GGID

    override val isLoginFormShown: Boolean get() = true

    override fun onLoggedIn(userInfo: UserInfo?) {

    }

    override val loginTrackingType: SdkConstants.FlowStep? get() = null

    override fun updateLoginView(activity: FragmentActivity) {
        super.updateLoginView(activity)
        // After the base update runs, the listener always gets a failure naming the current login
        // type, so this controller never completes a login; a null listener gets nothing.
        val currentType = loginType
        listener?.onLoginFailed(currentType, "${currentType.name} is not supported!")
    }

}
