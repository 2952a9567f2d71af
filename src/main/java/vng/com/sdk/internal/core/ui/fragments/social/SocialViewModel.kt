/*
 * Each public load method calls perform with the flow for its action and a ResultCallback bound to
 * that same flow, so whichever provider callback fires writes into the right flow. perform checks
 * the action's network, marks the flow Loading, gets the network's handler from SocialManager,
 * installs the callback and starts the action on the injected activity. ResultCallback maps
 * failures and cancels the same way for every action, and each subclass overrides only the success
 * callbacks its action can produce.
 */
package vng.com.sdk.internal.core.ui.fragments.social

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.SocialCallback
import vng.com.sdk.internal.SocialManager
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.logError
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

/**
 * Runs the social action the social screen was opened with (profile, friends, invitation, share)
 * on the provider of the action's network and turns the provider's callbacks into one result per
 * action. Each flow starts Idle and keeps its last result, so a result that arrives before the
 * screen collects is not lost.
 *
 * A cancelled action gives an ErrorClient with an empty message: the screen broadcasts it as a
 * message-less failure, which the game's SocialListener hears as onCancel.
 */
internal class SocialViewModel @Inject constructor(
    private val socialManager: SocialManager,
    private val activity: FragmentActivity
) : UseCaseViewModel() {

    /** The action from the screen's arguments (SdkKeys.SOCIAL_ACTION); NOTHING when none was given. */
    var action: SocialAction = SocialAction.NOTHING
        /**
         * Set only by initState, so a load made before initState runs fails as NOTHING.
         */
        private set

    /**
     * Each action has its own flow typed by its result, and the screen watches the flow of the
     * action it runs.
     */
    private val profileState = MutableStateFlow<Result2<SocialUserInfo?>>(Result2.Idle)
    val profileFlow: StateFlow<Result2<SocialUserInfo?>> = profileState.asStateFlow()

    private val friendsState = MutableStateFlow<Result2<List<SocialUserInfo>?>>(Result2.Idle)
    val friendsFlow: StateFlow<Result2<List<SocialUserInfo>?>> = friendsState.asStateFlow()

    private val inviteState = MutableStateFlow<Result2<List<String>>>(Result2.Idle)
    val inviteFlow: StateFlow<Result2<List<String>>> = inviteState.asStateFlow()

    private val sharePhotoState = MutableStateFlow<Result2<Any?>>(Result2.Idle)
    val sharePhotoFlow: StateFlow<Result2<Any?>> = sharePhotoState.asStateFlow()

    override fun initState(savedStateHandle: SavedStateHandle) {
        super.initState(savedStateHandle)
        // A saved state without the key falls back to NOTHING.
        action = savedStateHandle.get<SocialAction>(SdkKeys.SOCIAL_ACTION) ?: SocialAction.NOTHING
    }

    /** The user can leave the screen; the provider then reports a cancel. */
    override fun isCancelable(): Boolean = true

    /**
     * The player's profile. A provider with no session logs in first and answers with the login's
     * user, which is the profile as well.
     */
    fun loadProfile() = perform(profileState, object : ResultCallback<SocialUserInfo?>(profileState) {
        // Either callback completes the profile. A later call overwrites the flow with its own
        // user.
        override fun onProfileLoaded(userSocial: SocialUserInfo) = succeed(userSocial)
        override fun onUserSuccess(userSocial: SocialUserInfo) = succeed(userSocial)
    })

    fun loadFriends() = perform(friendsState, object : ResultCallback<List<SocialUserInfo>?>(friendsState) {
        override fun onFriendsLoaded(friendsList: List<SocialUserInfo>) = succeed(friendsList)
    })

    /** The ids of the invited friends. */
    fun inviteFriends() = perform(inviteState, object : ResultCallback<List<String>>(inviteState) {
        // Either the id callback or the string-list callback completes the invitation.
        override fun onFriendIdsLoaded(friendIDsList: List<String>) = succeed(friendIDsList)
        override fun onStringsResult(result: List<String>) = succeed(result)
    })

    fun sharePhoto() = perform(sharePhotoState, object : ResultCallback<Any?>(sharePhotoState) {
        // The provider's result is passed through untyped.
        override fun onResult(result: Any) = succeed(result)
    })

    /**
     * Hands [action] to the provider of its network with [callback] as the provider's listener.
     * An action without a network, or a network the build cannot serve, fails at once.
     */
    private fun <T> perform(state: MutableStateFlow<Result2<T>>, callback: SocialCallback) {
        val socialType = action.socialType
        if (socialType == null) {
            // The code is UNKNOWN and the message is not empty, so the screen reports a failure
            // rather than the cancel that the empty-message form signals.
            state.value = Result2.ErrorClient(ErrorCode.UNKNOWN.errorCode.toString(), "No social network for $action")
            return
        }
        // Set before the handler is looked up so the screen shows a spinner while the provider
        // works. A provider that answers synchronously overwrites it at once.
        state.value = Result2.Loading
        try {
            val handler = socialManager.getInstance(socialType)
            // The listener is set before performAction so that a callback fired during the call
            // already reaches this flow.
            handler.listener = callback
            handler.performAction(action, activity)
        } catch (e: Throwable) {
            e.logError()
            // Any throw, from the handler lookup or from the provider, ends the action as an Error
            // carrying the exception's message or the generic UNKNOWN text.
            state.value = Result2.Error(
                ErrorCode.UNKNOWN.errorCode.toString(),
                e.message ?: ErrorCode.UNKNOWN.formatMessage()
            )
        }
    }

    /** Failures and cancels of a provider, shared by every action; success is per action. */
    private abstract class ResultCallback<T>(private val state: MutableStateFlow<Result2<T>>) : SocialCallback {

        fun succeed(data: T) {
            // A success carries code 1, no message, and the action's data.
            state.value = Result2.Success(1, null, data)
        }

        private fun fail(message: String) {
            // A blank provider message is replaced by the UNKNOWN text, so a failure always has a
            // message and is never taken for a cancel.
            state.value = Result2.Error(
                ErrorCode.UNKNOWN.errorCode.toString(),
                message.ifBlank { ErrorCode.UNKNOWN.formatMessage() }
            )
        }

        private fun cancel() {
            state.value = Result2.ErrorClient(ErrorCode.CANCEL_LOGIN_CODE.errorCode.toString(), "")
        }

        override fun onLoginError(loginType: LoginType, message: String) = fail(message)
        override fun onLoginFailed(loginType: LoginType, message: String) = fail(message)
        /**
         * Canceled, Cancelled and Dismissed all count as a cancel, while LoginError and
         * LoginFailed both count as a failure.
         */
        override fun onLoginCanceled(loginType: LoginType, message: String) = cancel()
        override fun onLoginCancelled(loginType: LoginType, message: String) = cancel()
        override fun onLoginDismissed(loginType: LoginType, message: String) = cancel()
    }
}
