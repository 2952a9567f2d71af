/*
 * Runs guest login: updateLoginView registers a broadcast receiver and pushes GuestLoginFragment,
 * carrying loginMode, onto the current fragment or else the activity, and the receiver turns each
 * login_with_guest result into a listener call. The receiver stays registered across events until
 * onLoggedIn removes it. Guest login has no requirements and no tracking steps, and it reports its
 * form as shown.
 */
package vng.com.sdk.internal.core.social

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.BaseEventReceiver
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.ui.base.BaseActivity
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginFragment

@Singleton
internal class GuestSocialLogin @Inject constructor() : SocialLoginController() {

    override fun checkRequirements(): Pair<Boolean, String> {
        // Guest login never waits on setup, so the check passes with an empty message.
        return Pair(first = true, "")
    }

    override fun onLoggedIn(userInfo: UserInfo?) {
        val context = PassManager.instance.contextSDK
        // Undoes the registration made in updateLoginView, using the same receiver instance.
        BroadcastHelper.getInstance(context).unregister(guestLoginReceiver)
    }

    override fun updateLoginView(activity: FragmentActivity) {
        super.updateLoginView(activity)
        BroadcastHelper.getInstance(activity).register(guestLoginReceiver)
        // A host fragment, when present, takes precedence over the activity as the stack to push
        // onto; a host of any other type makes the push do nothing.
        if (fragment != null) {
            (fragment as? BaseFragment<*, *>)?.pushFragment(
                GuestLoginFragment(),
                arguments = {
                    putParcelable("login_mode", loginMode)
                }
            )
        } else {
            (activity as? BaseActivity<*, *>)?.pushFragment(
                GuestLoginFragment(),
                arguments = {
                    putParcelable("login_mode", loginMode)
                }
            )
        }
    }

    override val socialType: SocialType
        get() = SocialType.GUEST

    override val trackingType: SdkConstants.FlowStep? get() {
        return null
    }

    override val loginTrackingType: SdkConstants.FlowStep?
        get() = null
    override val isLoginFormShown: Boolean
        get() = true

    /**
     * A single instance, so the register and unregister calls act on the same object.
     */
    private val guestLoginReceiver = GuestLoginReceiver()

    private inner class GuestLoginReceiver : BaseEventReceiver<Result2<Intent>>("login_with_guest") {
        // Keeps the receiver registered after each event, so only onLoggedIn removes it.
        override fun shouldUnregister() = false
        override fun handleData(context: Context, data: Result2<Intent>) {
            val successData = data.data
            val userInfo = successData?.getParcelableExtra<UserInfo>("user_info")
            // A user_info extra means success, and false is passed on as the second argument.
            if (userInfo != null) {
                listener?.onLoginSuccess(userInfo, false)
            } else {
                val result = data.data
                val error = result?.getStringExtra("error_message")
                // A blank message makes let return null, so it falls through to onLoginFailed like
                // a missing one: for example, an error_message of spaces gives the cancel-login
                // code formatted with loginType.code.
                error?.let {
                    if (it.trim().isNotEmpty()) {
                        listener?.onLoginError(loginType, it)
                    } else {
                        null
                    }
                } ?: kotlin.run {
                    listener?.onLoginFailed(loginType, ErrorCode.CANCEL_LOGIN_CODE.formatMessage(loginType.code))
                }
            }
        }
    }
}
