/*
 * Moves every social callback event onto the main thread, hides the MainActivity loading
 * indicator, and then passes the event to the wrapped callback `next`.
 * SocialLoginController.performAction builds this wrapper around its listener and passes itself
 * in. That lets the success, cancelled and failed handlers send a tracking status through the
 * controller's trackSocialStatus before the caller hears of it. Several handlers also call the
 * interface's default implementation first. When `activity` is not a MainActivity, the indicator
 * step is skipped. When `next` is null, the event stops here.
 */
package vng.com.sdk.internal.core.social

import androidx.fragment.app.FragmentActivity
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.SocialCallback
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.*
import vng.com.sdk.internal.core.ui.activities.main.MainActivity

/**
 * `next` is the caller's own callback. performAction reads it back so that a new wrapper wraps
 * that callback, not an older wrapper.
 */
internal class SocialListenerWrapper(
    private val activity: FragmentActivity?,
    private val controller: SocialLoginController,
    val next: SocialCallback?
) : SocialCallback {

    override fun onLoginStarted(loginType: LoginType, message: String) {
        runOnMain {
            (activity as? MainActivity)?.setLoadingVisible(false)
            next?.onLoginStarted(loginType, message)
        }
    }

    override fun onUserSuccess(userSocial: SocialUserInfo) {
        runOnMain {
            (activity as? MainActivity)?.setLoadingVisible(false)
            // The stored game config gives the country code from its IP info. A missing ipInfo or
            // code becomes an empty string.
            val gameConfigSDK = PassManager.instance.gameConfig
            val config = gameConfigSDK.readBlocking()
            // user_id is always sent empty, and social_id falls back to an empty string when the
            // provider gives no user ID.
            val layoutParams = hashMapOf<String, Any?>(
                "user_id" to "",
                "social_id" to userSocial.userID.orEmpty(),
                "country_code" to config.ipInfo?.countryCode.orEmpty()
            )
            // The user fields go in as one JSON string under "user_info". trackSocialStatus merges
            // this map into its own, after the status keys.
            val params = hashMapOf<String, Any>(
                "user_info" to GsonHelper.toJson(layoutParams)
            )

            // No message is passed, so no error_message key is added. Tracking happens before the
            // caller's onUserSuccess runs.
            controller.trackSocialStatus(
                SdkConstants.ResultStatus.SUCCESS,
                null,
                params,
            )
            next?.onUserSuccess(userSocial)
        }
    }

    override fun onProfileLoaded(userSocial: SocialUserInfo) {
        runOnMain {
            (activity as? MainActivity)?.setLoadingVisible(false)
            next?.onProfileLoaded(userSocial)
        }
    }

    /**
     * This handler does no status tracking, unlike onLoginCancelled. It runs the interface default
     * first, then hides the indicator and forwards.
     */
    override fun onLoginCanceled(loginType: LoginType, message: String) {
        runOnMain {
            super.onLoginCanceled(loginType, message)
            (activity as? MainActivity)?.setLoadingVisible(false)
            next?.onLoginCanceled(loginType, message)
        }
    }

    /**
     * Only the interface default, the indicator and forwarding happen here. Failures are tracked
     * only through onLoginFailed.
     */
    override fun onLoginError(loginType: LoginType, message: String) {
        runOnMain {
            super.onLoginError(loginType, message)
            (activity as? MainActivity)?.setLoadingVisible(false)
            next?.onLoginError(loginType, message)
        }
    }

    override fun onLoginDismissed(loginType: LoginType, message: String) {
        runOnMain {
            super.onLoginDismissed(loginType, message)
            (activity as? MainActivity)?.setLoadingVisible(false)
            next?.onLoginDismissed(loginType, message)
        }
    }

    /**
     * Reports CANCELED with the message through the controller. A blank message means no
     * error_message key in the event.
     */
    override fun onLoginCancelled(loginType: LoginType, message: String) {
        runOnMain {
            (activity as? MainActivity)?.setLoadingVisible(false)
            controller.trackSocialStatus(SdkConstants.ResultStatus.CANCELED, message = message)
            next?.onLoginCancelled(loginType, message)
        }

    }

    /**
     * Reports FAILED with the message before the caller is told, so the tracking event is sent
     * even if `next` is null.
     */
    override fun onLoginFailed(loginType: LoginType, message: String) {
        runOnMain {
            (activity as? MainActivity)?.setLoadingVisible(false)
            controller.trackSocialStatus(SdkConstants.ResultStatus.FAILED, message = message)
            next?.onLoginFailed(loginType, message)
        }

    }

    /**
     * Reached from SocialLoginController.updateSession with isUpdate true when a saved user is
     * found at login start.
     */
    override fun onSessionUpdated(userInfo: UserInfo, isUpdate: Boolean) {
        runOnMain {
            (activity as? MainActivity)?.setLoadingVisible(false)
            next?.onSessionUpdated(userInfo, isUpdate)
        }
    }

    /**
     * Like the other list results, this runs the interface default, then hides the indicator and
     * forwards the same list.
     */
    override fun onFriendIdsLoaded(friendIDsList: List<String>) {
        runOnMain {
            super.onFriendIdsLoaded(friendIDsList)
            (activity as? MainActivity)?.setLoadingVisible(false)
            next?.onFriendIdsLoaded(friendIDsList)
        }
    }

    override fun onFriendsLoaded(friendsList: List<SocialUserInfo>) {
        runOnMain {
            (activity as? MainActivity)?.setLoadingVisible(false)
            next?.onFriendsLoaded(friendsList)
        }
    }

    override fun onLogout(loginType: LoginType, message: String) {
        runOnMain {
            super.onLogout(loginType, message)
            (activity as? MainActivity)?.setLoadingVisible(false)
            next?.onLogout(loginType, message)
        }
    }

    override fun onStringsResult(result: List<String>) {
        runOnMain {
            super.onStringsResult(result)
            (activity as? MainActivity)?.setLoadingVisible(false)
            next?.onStringsResult(result)
        }
    }

    /**
     * The generic result is forwarded unchanged after the default handler and the indicator step.
     */
    override fun onResult(result: Any) {
        runOnMain {
            super.onResult(result)
            (activity as? MainActivity)?.setLoadingVisible(false)
            next?.onResult(result)
        }
    }
}
