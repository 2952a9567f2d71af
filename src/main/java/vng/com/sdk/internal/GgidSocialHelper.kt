package vng.com.sdk.internal

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.social.SocialLoginController

@Singleton
open class GgidSocialHelper @Inject constructor() : SocialLoginController() {

    /**
     * No tracking step is recorded for this login type.
     */
    override fun getTrackingType(): SdkConstants.FlowStep? = null

    /**
     * No requirements, so the check always passes.
     */
    override fun checkRequirements(): Pair<Boolean, String> {
        return true to ""
    }

    override fun getSocialType(): SocialType = SocialType.GGID

    override fun isLoginFormShown(): Boolean = true

    override fun onLoggedIn(userInfo: UserInfo?) {

    }

    override fun getLoginTrackingType(): SdkConstants.FlowStep? = null

    /**
     * Always reports a login failure after the base update, naming the current login type as
     * unsupported.
     */
    override fun updateLoginView(activity: FragmentActivity) {
        super.updateLoginView(activity)
        val currentType = loginType
        listener?.onLoginFailed(currentType, "${currentType.name} is not supported!")
    }

}
