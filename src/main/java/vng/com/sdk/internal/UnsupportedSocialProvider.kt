/*
 * One singleton controller holds a selectable social type; setSocialType should be called before
 * an action so the failure message names that type. Actions that take an activity report failure
 * through the listener, and the login-view and session updates run the base behaviour first.
 */
package vng.com.sdk.internal

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.SdkConstants.FlowStep
import vng.com.sdk.internal.core.social.SocialLoginController

/**
 * SocialLoginController for unsupported social types.
 * Every social action reports the social type as not supported to the listener.
 */
@Singleton
internal class UnsupportedSocialProvider @Inject constructor() : SocialLoginController() {
    /**
     * Shared by every injection point because the class is a singleton, so the last value set
     * wins.
     */
    private var selectedSocialType: SocialType? = null
    fun setSocialType(socialType: SocialType?) {
        this.selectedSocialType = socialType
    }

    override fun updateLoginView(activity: FragmentActivity) {
        super.updateLoginView(activity)
        listener?.onFailure(loginType, "${socialType.name} is not supported!")
    }

    override fun onShareToSocial(activity: FragmentActivity) {
        listener?.onFailure(loginType, "${socialType.name} is not supported!")
    }

    override fun onLoggedIn(userInfo: UserInfo?) {
    }

    /**
     * Reports requirements as met with an empty message.
     */
    override fun checkRequirements(): Pair<Boolean, String> {
        return Pair(true, "")
    }

    /**
     * Falls back to UNKNOWN when no type was set, so the message then reads "UNKNOWN is not
     * supported!", while rawSocialType still returns the null.
     */
    override val socialType: SocialType
        get() = selectedSocialType ?: SocialType.UNKNOWN
    val rawSocialType
        get() = selectedSocialType
    override val trackingType: FlowStep?
        get() = null
    /**
     * This flag and the silent-update flag are fixed to true whatever type is selected.
     */
    override val isLoginFormShown: Boolean
        get() = true
    override fun isSilentUpdate(): Boolean
        = true

    override fun onGetFriends(activity: FragmentActivity) {
        listener?.onFailure(loginType, "${socialType.name} is not supported!")
    }

    override fun updateSession(activity: FragmentActivity, userInfo: UserInfo) {
        super.updateSession(activity, userInfo)
        listener?.onFailure(loginType, "${socialType.name} is not supported!")
    }

    override fun onGetProfile(activity: FragmentActivity) {
        listener?.onFailure(loginType, "${socialType.name} is not supported!")
    }

    override fun onInviteFriends(activity: FragmentActivity) {
        listener?.onFailure(loginType, "${socialType.name} is not supported!")
    }

    override val loginTrackingType: FlowStep? get() {
        return null
    }
}
