/*
 * Holds fixed login flags and extensions for the social login classes. These cover aliases for
 * third-party flow steps, error reports for unsupported types, and pushing the email and Apple
 * login screens onto a fragment stack, which happens only when the host is one of the SDK base
 * classes.
 */
package vng.com.sdk.internal.core.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.GgidSocialHelper
import vng.com.sdk.internal.PhoneSocialLogin
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.social.AppleSocialProvider
import vng.com.sdk.internal.core.social.EmailSocialProvider
import vng.com.sdk.internal.core.ui.base.BaseActivity
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.login.apple.AppleLoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginFragment

/**
 * Empty array, so anything iterating it sees no login types.
 */
internal val loginTypes = arrayOf<LoginType>()

internal val THIRD_PARTY_START: SdkConstants.FlowStep
    get() = SdkConstants.FlowStep.START_3RD

internal val THIRD_PARTY_END: SdkConstants.FlowStep
    get() = SdkConstants.FlowStep.END_3RD

/**
 * These are fixed results: the flow is always reported enabled, never disabled, and auto-login is
 * never disabled.
 */
internal fun isLoginFlowEnabled(): Boolean = true

internal fun isLoginFlowDisabled(): Boolean = false

internal fun isAutoLoginDisabled(): Boolean = false

/**
 * Reports through the optional listener, so nothing happens when no listener is set; the message
 * is built from the enum constant's name.
 */
internal fun GgidSocialHelper.showUnsupportedLogin(loginType: LoginType) {
    listener?.onError(loginType, "${loginType.name} is not supported!")
}

internal fun PhoneSocialLogin.showUnsupportedLogin(loginType: LoginType) {
    listener?.onError(loginType, "${loginType.name} is not supported!")
}

internal fun EmailSocialProvider.startEmailLogin(
    activity: FragmentActivity, fragment: Fragment?, loginType: LoginType
) {
    // Registered before any screen is pushed, and still registered when neither host cast
    // succeeds.
    BroadcastHelper.getInstance(activity).register(emailLoginCallback)

    // A non-null fragment is the only host tried, and the activity is used only when fragment is
    // null; either way the screen receives loginMode under the key login_mode.
    if (fragment != null) {
        (fragment as? BaseFragment<*, *>)?.pushFragment(
            fragment = EmailLoginFragment(),
            args = { putParcelable("login_mode", loginMode) }
        )
    } else {
        (activity as? BaseActivity<*, *>)?.pushFragment(
            fragment = EmailLoginFragment(),
            args = { putParcelable("login_mode", loginMode) }
        )
    }
}

internal fun AppleSocialProvider.startAppleLogin(
    activity: FragmentActivity, fragment: Fragment?
) {
    (activity as? BaseActivity<*, *>)?.pushFragment(AppleLoginFragment())
}

internal fun UserInfo.copyUserInfo(info: UserInfo) {
    copy(info)
}

/**
 * Returns true with an empty string whatever the receiver's state.
 */
internal fun GgidSocialHelper.toSuccessPair() = true to ""

fun UserInfo.isMap() = map
