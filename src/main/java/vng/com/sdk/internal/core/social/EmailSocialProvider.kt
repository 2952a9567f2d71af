/*
 * Drives email login as one social login controller. Showing the login view registers a broadcast
 * receiver and adds the email login screen, nested in the current fragment when there is one and
 * otherwise added to the activity. The screen's result arrives as a broadcast Intent. A parcelled
 * UserInfo is passed on as a login success with a user_update flag, and the receiver then
 * unregisters itself; a missing UserInfo is reported as a cancel and leaves the receiver
 * registered. Requirements always pass, no tracking steps are reported, and the login form is
 * reported as not shown.
 */
package vng.com.sdk.internal.core.social

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.BaseEventReceiver
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.LoginResultListeners.ActivityResultListener
import vng.com.sdk.internal.core.helper.LoginResultListeners.FragmentResultListener
import vng.com.sdk.internal.core.helper.nav.FragmentResult
import vng.com.sdk.internal.core.ui.base.BaseActivity
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginFragment

@Singleton
internal class EmailSocialProvider @Inject constructor() : SocialLoginController() {

    /**
     * No checks are made: the result is always true with an empty message.
     */
    override fun checkRequirements(): Pair<Boolean, String> {
        return Pair(true, "")
    }

    override val socialType: SocialType get() {
        return SocialType.EMAIL
    }

    /**
     * Receives "login_with_email" broadcasts; unlike the Apple provider, it removes itself after a
     * success instead of waiting for onLoggedIn.
     */
    val emailLoginCallback: BaseEventReceiver<Result2<Intent>> = object : BaseEventReceiver<Result2<Intent>>("login_with_email") {
        override fun handleData(context: Context, data: Result2<Intent>) {
            // A null Intent or a missing user_info extra gives null, which is reported as a
            // cancel.
            val userInfo = data.data?.getParcelableExtra<UserInfo>("user_info")
            if (userInfo != null) {
                // user_update falls back to false when the extra is absent or the Intent is null.
                listener?.onLoginSuccess(userInfo, data.data?.getBooleanExtra("user_update", false) ?: false)
                // Unregisters only after a success, so after a cancel the same registration still
                // receives a later result.
                BroadcastHelper.get(PassManager.instance.contextSDK).unregister(this)
            } else {
                listener?.onLoginCancel(loginType, ErrorCode.CANCEL_LOGIN_CODE.formatMessage(loginType.profileName))
            }
        }

        // Returns false; unregistering is handled by the success branch of handleData.
        override fun shouldUnregister(): Boolean {
            return false
        }
    }

    /**
     * Left empty because the receiver already removed itself when the login succeeded.
     */
    override fun onLoggedIn(userInfo: UserInfo?) {
    }
    override fun updateLoginView(activity: FragmentActivity) {
        super.updateLoginView(activity)

        // The fragment is read once into a local, so the null check and its later use see the same
        // value.
        val fragment: Fragment? = this.fragment
        loginType

        // Registered before the screen is added, so it is listening before any result can be sent.
        BroadcastHelper.get(activity).register(emailLoginCallback)
        // With a host fragment, the screen nests under it and uses a FragmentResultListener
        // wrapper; otherwise it goes to the activity with an ActivityResultListener. A host of
        // neither base type gets no screen.
        if (fragment != null) {
            (fragment as? BaseFragment<*, *>)?.addFragment(EmailLoginFragment(), container = FragmentResultListener(this).asResultListener())
        } else {
            (activity as? BaseActivity<*, *>)?.addFragment(EmailLoginFragment(), fragmentResultListener = ActivityResultListener(this).asResultListener())
        }
    }
    /**
     * Always false for email login.
     */
    override val isLoginFormShown: Boolean get() {
        return false
    }

    /**
     * Both tracking steps are null for email, unlike the third-party steps of the Apple provider.
     */
    override val trackingType: SdkConstants.FlowStep? get() {
        return null
    }

    override val loginTrackingType: SdkConstants.FlowStep? get() {
        return null
    }

    /** The form's fragment result, as the navigation hands it back, goes to [this] listener. */
    private fun FragmentResult.asResultListener() =
        androidx.fragment.app.FragmentResultListener { _, result -> onFragmentResult(result) }
}
