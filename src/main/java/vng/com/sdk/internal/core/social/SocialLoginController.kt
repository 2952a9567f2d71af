/*
 * Runs a social provider's actions: performAction stores the action, mode, activity and a fresh
 * SocialListenerWrapper, and then sends the action to startLogin, a subclass hook or signOutUser.
 * Login reads the stored UserConfig. A saved user for this login type becomes a session update.
 * Otherwise the flow is marked CREATE_USER, a start event is tracked and the login view's
 * visibility is set. Subclasses supply the social type, tracking steps, onLoggedIn,
 * isLoginFormShown and checkRequirements. The three @Inject fields are lateinit, so they must be
 * injected before performAction or sign-out runs.
 */
package vng.com.sdk.internal.core.social

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.LoginAction
import vng.com.sdk.internal.LoginSession
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.SocialCallback
import vng.com.sdk.internal.SocialHandler
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.UserDataSource
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.Social
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.*
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

/**
 * Abstract workflow mẫu cho các social.
 * Chỉ khai báo các hook bắt buộc + default no-op để class con override khi cần.
 */
internal abstract class SocialLoginController(
    initialSocial: Social? = null,
    initialListener: SocialCallback? = null
) : SocialHandler {

    override var social: Social? = initialSocial
    override var listener: SocialCallback? = initialListener
    /**
     * `activity` and `fragment` are overwritten on each action. setLoginViewVisible reads
     * `fragment` later.
     */
    var activity: FragmentActivity? = null
    var fragment: Fragment? = null

    /**
     * Supplies the login mode, the flow label and the base tracking params that every tracked
     * event starts from.
     */
    @Inject
    lateinit var logFlowRUID: LoginSession

    @Inject
    lateinit var iPlatform: UserDataSource

    @Inject
    lateinit var userConfig: SecureDataStoreSerializer<UserConfig>

    abstract val socialType: SocialType

    /**
     * Hands the saved user for this login type to onLoggedIn, which may be null, then clears
     * iPlatform. Exceptions are logged, and the finally block always clears the stored session,
     * even when one of those steps threw.
     */
    private fun signOutUser() {
        userConfig.runSuspendTask(SuspendTask(block = { config: UserConfig ->
            try {
                onLoggedIn(config.getUserInfoFor(loginType = loginType))
                iPlatform.clear()
            } catch (e: Exception) {
                logException(e)
            } finally {
                userConfig.runSuspend({
                    it.clearSession()
                })
            }
        }))
    }

    abstract fun onLoggedIn(userInfo: UserInfo?)
    /**
     * A null trackingType makes trackSocialStatus do nothing. A null loginTrackingType skips only
     * the login-start event.
     */
    abstract val trackingType: SdkConstants.FlowStep?
    abstract val loginTrackingType: SdkConstants.FlowStep?

    open fun onGetProfile(activity: FragmentActivity) {}
    open fun onGetFriends(activity: FragmentActivity) {}
    open fun onInviteFriends(activity: FragmentActivity) {}
    open fun onShareToSocial(activity: FragmentActivity) {}
    open fun onReset() {}

    val loginType: LoginType
        get() = socialType.loginType

    abstract val isLoginFormShown: Boolean

    /**
     * Set at construction and reset at each new login start, so the start event carries the time
     * of that attempt.
     */
    private var timestamp: String = currentTimestamp()
    var socialAction: SocialAction = SocialAction.NOTHING


    var loginMode: LoginMode = LoginMode.ShowLoginFormMode
    /**
     * The activity is taken only from a fragment that is added. Otherwise the action runs with a
     * null activity: LOGIN and the hook actions then do nothing, while SIGN_OUT still runs.
     */
    override fun performActionWithFragment(socialAction: SocialAction, fragment: Fragment?) {
        this.fragment = fragment
        performAction(socialAction, fragment?.takeIf { it.isAdded }?.activity)

    }

    override fun performAction(socialAction: SocialAction, activity: FragmentActivity?) {
        this.socialAction = socialAction
        // Defaults to ShowLoginFormMode when the session has no mode.
        loginMode = logFlowRUID.mode ?: LoginMode.ShowLoginFormMode
        this.activity = activity
        (activity as? MainActivity)?.setLoadingVisible(true)
        // The caller's callback is wrapped once: a wrapper left by an earlier action is replaced,
        // so each event is tracked and forwarded once.
        listener = SocialListenerWrapper(activity, this, (listener as? SocialListenerWrapper)?.next ?: listener)

        when (val action = this.socialAction) {
            is SocialAction.LOGIN -> {
                activity?.let {
                    startLogin(it)
                }
            }

            is SocialAction.GET_PROFILE -> {
                activity?.let { onGetProfile(it) }
            }

            is SocialAction.GET_FRIENDS -> {
                // prepare() is called on the action before the hook runs, and it is called even
                // when the activity is null and the hook is skipped.
                action.prepare()
                activity?.let { onGetFriends(it) }
            }

            is SocialAction.INVITE_FRIENDS -> {
                action.prepare()
                activity?.let { onInviteFriends(it) }
            }

            is SocialAction.SHARE_TO_SOCIAL -> {
                action.prepare()
                activity?.let { onShareToSocial(it) }
            }

            is SocialAction.SIGN_OUT -> {
                // Sign-out needs no activity. It runs from the stored config alone.
                signOutUser()
            }
            //Nothing
            else -> {

            }
        }
    }

    private fun startLogin(activity: FragmentActivity) {
        // Reads the stored config first: a saved user for this login type turns the call into a
        // session update instead of a new login. The provider's views are shown on the main thread.
        userConfig.runSuspendTask(SuspendTask(scope = CoroutineScope(Dispatchers.Main), block = { config: UserConfig ->
            val info = config.getUserInfoFor(loginType)?.takeIf {
                // do not update session if type is bind account
                (logFlowRUID.mode as? LoginMode.QuickLogin)?.quickLoginMode != LoginAction.BIND_ACCOUNT
            }
            if (info != null) {
                // Reached when a saved user exists and the mode is not a QuickLogin in
                // BIND_ACCOUNT. A bind keeps the saved user out, so it always takes the new-login
                // branch.
                logFlowRUID.setFlow(SdkConstants.UserFlow.UPDATE_USER)
                updateSession(activity, info)
            } else {
                Logger.log("startLogIn")
                logFlowRUID.setFlow(SdkConstants.UserFlow.CREATE_USER)
                // A fresh timestamp for this attempt goes into the start event's params.
                timestamp = currentTimestamp()

                loginTrackingType?.let {
                    VGSDKAnalytics.loginFlowTracking(
                        loginType,
                        it,
                        logFlowRUID.buildLoginParams(loginType,it).apply {
                            put("timestamp", timestamp)
                        }
                    )
                }

                // Whether the login view is shown depends only on the subclass's isLoginFormShown.
                updateLoginView(activity)
            }
        }))
    }

    /**
     * Hides the login view. The listener here is normally the wrapper, so the caller gets
     * onSessionUpdated(userInfo, true) on the main thread. When isSilentUpdate returns true, no
     * callback fires.
     */
    open fun updateSession(activity: FragmentActivity, userInfo: UserInfo) {
        setLoginViewVisible(false)
        Logger.log("update session ${GsonHelper.toJson(userInfo)}")
        if (!isSilentUpdate()) {
            listener?.onSessionUpdated(userInfo, true)
        }
    }

    /**
     * Acts on the stored fragment if it is a LoginFragment, or on its parent if that is one. In
     * any other case nothing changes.
     */
    private fun setLoginViewVisible(isShowView: Boolean) {
        //check login  parent
        if (fragment is LoginFragment) {
            (fragment as LoginFragment).setViewVisible(isShowView)
        } else if (fragment?.parentFragment is LoginFragment) {
            (fragment?.parentFragment as? BaseFragment<*, *>)?.setViewVisible(isShowView)
        }
    }

    /**
     * Inverts the form flag: if isLoginFormShown is true, the login view is hidden, and if it is
     * false, the view is made visible.
     */
    open fun updateLoginView(activity: FragmentActivity) {
        val isLoginShown = isLoginFormShown
        setLoginViewVisible(!isLoginShown)
    }

    open fun isSilentUpdate(): Boolean {
        return false
    }

    /**
     * Returns a pass flag with a message. It is declared for subclasses and not called within this
     * class.
     */
    abstract fun checkRequirements(): Pair<Boolean, String>

    /**
     * Keys are written in order: the base params, error_message if non-blank, status, the caller's
     * params, and finally response_info. A caller key named "status" therefore replaces the status
     * value, but "response_info" is always the one built here. For example, onUserSuccess yields
     * status SUCCESS, its user_info JSON, and a response_info JSON holding the same status with
     * empty remote and error_code.
     */
    fun trackSocialStatus(
        status: SdkConstants.ResultStatus,
        message: String? = null,
        params: HashMap<String, Any>? = null
    ) {
        trackingType?.let { flow ->
            val map = logFlowRUID.buildLoginParams(loginType,flow).apply {
                if (!message.isNullOrBlank()) put("error_message", message)
            }
            map["status"] = status.value
            params?.let {
                map.putAll(it)
            }
            map["response_info"] = GsonHelper.toJson(hashMapOf<String, Any?>().apply {
                put("status", status.value)
                put("remote", "")
                put("error_code", "")
            })

            // The event is logged under the same loginType and flow step that built the base
            // params.
            VGSDKAnalytics.loginFlowTracking(loginType,flow, map)
        }
    }
}
