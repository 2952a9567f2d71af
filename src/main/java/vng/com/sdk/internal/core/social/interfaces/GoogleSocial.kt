/*
 * Holds the Google sign-in flow shared by login controllers, while subclasses supply the platform
 * steps through the abstract hooks: sign-in request, account lookup, user fetch, binding and
 * cached-account lookup. updateLoginView requests sign-in and reaches a SocialUserInfo either by
 * requesting the account again when it is already signed in or by using the account returned. It
 * then reports the user's tokens as a new UserInfo. updateSession refreshes the tokens of a
 * signed-in account and stores them before reporting. Every failure path goes through
 * handleStatus, which picks between a cancel report and a failure report.
 */
package vng.com.sdk.internal.core.social.interfaces

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.api.Status
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.AccountInfo
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.ErrorCodeConfig
import vng.com.sdk.internal.ErrorResult
import vng.com.sdk.internal.ErrorType
import vng.com.sdk.internal.PassException
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.core.helper.extensions.hasContent
import vng.com.sdk.internal.core.helper.extensions.runSuspend
import vng.com.sdk.internal.core.social.SocialLoginController

internal abstract class GoogleSocial : SocialLoginController() {
    /**
     * If social or its clientId is null, the first access throws PassException. Kotlin's lazy does
     * not cache the exception, so each later access runs this block again.
     */
    val clientId: String by lazy {
        social?.clientId ?: throw PassException.create(ErrorType.LOGIN_SOCIAL_GOOGLE_CLIENT_ID,
                "Please check client id")
    }

    override fun updateLoginView(activity: FragmentActivity) {
        super.updateLoginView(activity)
        requestSignIn(activity) { acc, status ->
            when {
                // For an already signed-in account, a fresh account is requested through
                // requestAccount instead of using acc directly.
                isSignedIn(acc) -> {
                    requestAccount(activity) { hand ->
                        fetchSocialUser(activity, hand) { user ->
                            if (user != null) {
                                listener?.onLoginSuccess(UserInfo().apply {
                                    oauthen = user.userToken
                                    tokenForBusiness = user.tokenForBusiness
                                }, false)
                            } else {
                                // A missing social user is mapped to RESULT_INTERNAL_ERROR, which
                                // handleStatus reports as a network error.
                                handleStatus(Status.RESULT_INTERNAL_ERROR)
                            }
                        }
                    }
                }
                // The account is not signed in but sign-in still returned one, so the user is
                // fetched from it directly.
                acc != null -> {
                    fetchSocialUser(activity, acc) { user ->
                        if (user != null) {
                            listener?.onLoginSuccess(UserInfo().apply {
                                oauthen = user.userToken
                                tokenForBusiness = user.tokenForBusiness
                            }, false)
                        } else {
                            handleStatus(Status.RESULT_INTERNAL_ERROR)
                        }
                    }
                }
                else -> {
                    // No account came back, so the status alone decides between a cancel report
                    // and a failure report.
                    handleStatus(status)
                }
            }
        }
    }

    /**
     * RESULT_CANCELED yields the cancel text, but that text still goes to onLoginFailed.
     * onLoginCancelled is reached only when msg is null, meaning a null status or a status with no
     * statusMessage.
     */
    private fun handleStatus(status: Status?) {
        val msg = if (status == Status.RESULT_CANCELED) {
            ErrorCode.CANCEL_LOGIN_CODE.formatMessage(loginType.profileName)
        } else if (status == Status.RESULT_DEAD_CLIENT ||
                status == Status.RESULT_INTERNAL_ERROR ||
                status == Status.RESULT_TIMEOUT ||
                status == Status.RESULT_INTERRUPTED
                || status == Status(7)
        ) {
            // Dead client, internal error, timeout, interrupt and a status with code 7 all produce
            // the same network-error message.
            ErrorCode.NETWORK_ERROR_CODE.formatMessage(ErrorCodeConfig(ErrorResult.Network.CODE))
        } else {
            status?.statusMessage
        }

        if (msg == null) {
            val cancelMsg = ErrorCode.CANCEL_LOGIN_CODE.formatMessage(loginType.profileName)
            listener?.onLoginCancelled(loginType, cancelMsg)
        } else {
            listener?.onLoginFailed(loginType, msg)
        }
    }

    override fun checkRequirements(): Pair<Boolean, String> {
        // A missing client id throws from the lazy clientId instead of returning false. False is
        // returned only when an id exists and hasContent rejects it.
        return Pair(clientId.hasContent(), "Please check client id")
    }

    override val socialType: SocialType get() {
        return SocialType.GOOGLE
    }

    override fun onLoggedIn(userInfo: UserInfo?) {
        // After login, binding is delegated to the subclass.
        bindAccount(userInfo)
    }

    override fun updateSession(activity: FragmentActivity, userInfo: UserInfo) {
        super.updateSession(activity, userInfo)
        val account = getGoogleAccount(activity)
        // The cached account decides whether the tokens are refreshed.
        if (isSignedIn(account)) {
            requestAccount(activity) { hand ->
                fetchSocialUser(activity, hand) { result ->
                    if (result != null) {
                        userInfo.oauthen = result.userToken
                        userInfo.tokenForBusiness = result.tokenForBusiness
                        // Store the refreshed tokens, then report the updated session.
                        userConfig.runSuspend({ it.putUserInfo(loginType, userInfo) },
                                SuspendTask(onSuccess = { listener?.onLoginSuccess(userInfo, true) }))
                    } else {
                        handleStatus(Status.RESULT_INTERNAL_ERROR)
                    }
                }
            }
        } else {
            // When the account is not signed in, the stored userInfo is reported unchanged as an
            // update.
            listener?.onLoginSuccess(userInfo, true)
        }
    }

    abstract fun requestSignIn(activity: FragmentActivity, callback: ((AccountInfo?, Status?) -> Unit))
    abstract fun requestAccount(activity: FragmentActivity, callback: ((AccountInfo?) -> Unit))
    abstract fun isSignedIn(googleSignInAccount: AccountInfo?): Boolean
    abstract fun fetchSocialUser(activity: FragmentActivity, googleAccountInfo: AccountInfo?, callback: (SocialUserInfo?) -> Unit)
    abstract fun bindAccount(userInfo: UserInfo?)
    abstract fun getGoogleAccount(activity: FragmentActivity): AccountInfo?
    override val isLoginFormShown: Boolean
        get() = true

    override fun isSilentUpdate(): Boolean {
        return true
    }
}
