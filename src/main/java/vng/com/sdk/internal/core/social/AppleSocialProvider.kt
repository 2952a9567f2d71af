/*
 * Drives sign-in with Apple as one social login controller. Showing the login view registers a
 * broadcast receiver and adds the Apple login screen, and its result comes back as a bundle
 * broadcast. The receiver turns that bundle into a success, an error or a cancel call on the
 * shared listener. The receiver is removed only in onLoggedIn, so it stays registered through
 * failed or cancelled attempts. Requirements always pass, and this controller reports the
 * third-party start and end flow steps for tracking.
 */
package vng.com.sdk.internal.core.social

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.BaseEventReceiver
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.ui.base.BaseActivity
import vng.com.sdk.internal.core.ui.fragments.login.apple.AppleLoginFragment

@Singleton
internal open class AppleSocialProvider @Inject constructor() : SocialLoginController() {
    /**
     * No checks are made: the result is always true with an empty message.
     */
    override fun checkRequirements(): Pair<Boolean, String> {
        return Pair(true, "")
    }

    override val socialType: SocialType get() {
        return SocialType.APPLE
    }

    override val loginTrackingType: SdkConstants.FlowStep get() {
        return SdkConstants.FlowStep.START_3RD
    }

    override val trackingType: SdkConstants.FlowStep get() {
        return SdkConstants.FlowStep.END_3RD
    }

    /**
     * Receives results broadcast under the "login_with_apple" event name.
     */
    private val loginCallback = object : BaseEventReceiver<Result2<Bundle>>("login_with_apple") {
        override fun handleData(context: Context, data: Result2<Bundle>) {
            // A missing bundle is reported as a cancel, the same as a failure with no error
            // message.
            data.data?.let { rsBundle ->
                if (rsBundle["is_success"] as? Boolean == true) {
                    val code = rsBundle["code"] as? String
                    val clientID = rsBundle["clientID"] as? String
                    val userInfo = SocialUserInfo(
                        loginType = loginType,
                        userToken = code,
                        clientID = clientID
                    )
                    listener?.onSocialLoginSuccess(userInfo)
                } else {
                    (rsBundle["error_message"] as? String)?.let {
                        listener?.onLoginError(loginType, it)
                    } ?: run {
                        listener?.onLoginCancel(
                            loginType,
                            ErrorCode.CANCEL_LOGIN_CODE.formatMessage(loginType.profileName)
                        )
                    }
                }
            } ?: run {
                listener?.onLoginCancel(
                    loginType,
                    ErrorCode.CANCEL_LOGIN_CODE.formatMessage(loginType.profileName)
                )
            }
        }

        // Returns false; this receiver is unregistered explicitly in onLoggedIn.
        override fun shouldUnregister(): Boolean {
            return false
        }
    }
    override fun onLoggedIn(userInfo: UserInfo?) {
        // Unregisters through the SDK context, not an activity, so it works after the login
        // activity is gone.
        BroadcastHelper.get(PassManager.instance.contextSDK).unregister(loginCallback)
    }

    override fun updateLoginView(activity: FragmentActivity) {
        super.updateLoginView(activity)
        // Registration happens before the login screen is added, so the receiver is already
        // listening when that screen starts.
        BroadcastHelper.get(activity).register(loginCallback)
        fragment
        (activity as? BaseActivity<*, *>)?.addFragment(AppleLoginFragment())
    }
    /**
     * Always true for Apple login.
     */
    override val isLoginFormShown: Boolean get() {
        return true
    }
}
