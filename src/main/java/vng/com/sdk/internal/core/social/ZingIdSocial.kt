/*
 * Runs a Zing ID login by showing a Zing login screen and then waiting for a broadcast that
 * carries the chosen user. updateLoginView registers the shared result receiver first, then pushes
 * ZingLoginFragment with loginMode as its argument, onto the host fragment if there is one and
 * otherwise onto the activity. When the broadcast holds "user_info", the receiver reports success
 * and unregisters itself. Otherwise it reports a cancel and stays registered.
 */
package vng.com.sdk.internal.core.social

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.BaseEventReceiver
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.EventData
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.ui.base.BaseActivity
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginFragment

@Singleton
internal class ZingIdSocial @Inject constructor() : SocialLoginController() {

    /**
     * A single receiver instance is kept so that the register call here and the unregister call in
     * handleData target the same object.
     */
    private val loginCallback = ZingLoginResultHandler()

    // Receives the user picked on the Zing login screen; stays registered until a user arrives.
    private inner class ZingLoginResultHandler :
            BaseEventReceiver<EventData<Intent>>("login_with_zing") {
        override fun handleData(context: Context, data: EventData<Intent>) {
            val intent = data.data
            val userInfo: UserInfo? = intent?.getParcelableExtra("user_info")
            if (userInfo == null) {
                // A null intent and an intent without "user_info" are both treated as a cancel,
                // and the receiver stays registered, so a later broadcast can still report
                // success.
                listener?.onLoginCancelled(loginType, ErrorCode.CANCEL_LOGIN_CODE.formatMessage(loginType.profileName))
            } else {
                listener?.onLoginSuccess(userInfo, false)
                // Unregistering happens only on success and goes through the SDK context, not the
                // activity that registered the receiver.
                BroadcastHelper.getInstance(PassManager.instance.contextSDK).unregister(this)
            }
        }

        override fun shouldUnregister(): Boolean {
            return false
        }
    }

    override fun updateLoginView(activity: FragmentActivity) {
        super.updateLoginView(activity)
        // Registration comes before the fragment is pushed, so a result broadcast from the new
        // screen cannot arrive before a receiver is listening.
        BroadcastHelper.getInstance(activity).register(loginCallback)
        // If the host fragment or the activity is not a BaseFragment or BaseActivity, the safe
        // cast yields null and no login screen is pushed.
        if (fragment != null) {
            (fragment as? BaseFragment<*, *>)?.pushFragment(ZingLoginFragment(), arguments = {
                putParcelable(
                        "login_mode", loginMode)
            })
        } else {
            (activity as? BaseActivity<*, *>)?.pushFragment(ZingLoginFragment(), arguments = {
                putParcelable(
                        "login_mode", loginMode)
            })
        }
    }

    override val socialType: SocialType get() {
        return SocialType.ZINGID
    }

    override fun onLoggedIn(userInfo: UserInfo?) {
    }

    override fun checkRequirements(): Pair<Boolean, String> {
        // Zing login has no preconditions, so this check always passes with an empty message.
        return Pair(true, "")
    }

    override val trackingType: SdkConstants.FlowStep?
        get() = null
    override val isLoginFormShown: Boolean
        get() = false
    override val loginTrackingType: SdkConstants.FlowStep?
        get() = null
}
