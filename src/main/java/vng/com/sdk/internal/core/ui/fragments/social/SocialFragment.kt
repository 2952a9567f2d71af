/*
 * Runs one social request per screen: it reads the action held by the view model, checks that
 * action's parameters, and asks the view model to load the profile, load friends, invite friends
 * or share a photo. Each request's outcome comes back later on one of four flows collected in
 * observeFlows. A success becomes a broadcast through sendResult, and an Error or ErrorClient
 * becomes one through sendMessage, both under the action's name. Both senders then finish the
 * hosting activity, and neither does anything while currentActivity() returns null.
 */
package vng.com.sdk.internal.core.ui.fragments.social

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import java.util.Objects
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.SocialResult
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.FrameBinding
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.ResourceLoader
import vng.com.sdk.internal.SdkException
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.ui.base.BaseFragment

internal class SocialFragment : BaseFragment<FrameBinding, SocialViewModel>() {

    private fun loadFriends() = viewModel.loadFriends()
    private fun loadProfile() = viewModel.loadProfile()
    private fun inviteFriends() = viewModel.inviteFriends()
    private fun sharePhoto() = viewModel.sharePhoto()

    override fun getViewModelClass(): Class<SocialViewModel> {
        return SocialViewModel::class.java
    }

    override fun injectDependencies(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun createBinding(inflater: LayoutInflater): FrameBinding {
        val view: View = inflater.inflate(R.layout.sdk_fragment_social, null, false)
        Objects.requireNonNull(view, "rootView")
        return FrameBinding(view as FrameLayout)
    }

    override fun handleAction() {
        super.handleAction()
        // The action is read once, so the catch block names the failure from the same value the
        // checks used.
        val action = viewModel.action
        // A validator throws SdkException for a bad parameter: the game hears it as a failure of
        // that action instead of the screen crashing (mended: nothing caught it before).
        try {
        // Each validator runs before its request starts, so a failed check throws before anything
        // loads and no flow emits for that action.
        if (action is SocialAction.GET_PROFILE) {
            loadProfile()
        }
        if (action is SocialAction.GET_FRIENDS) {
            action.validateParamGetFriend()
            loadFriends()
        }
        if (action is SocialAction.INVITE_FRIENDS) {
            action.validateParamShareInviteFriends()
            inviteFriends()
        }
        if (action is SocialAction.SHARE_TO_SOCIAL) {
            action.validateParamSharePhoto()
            sharePhoto()
        }
        } catch (e: SdkException) {
            // Any action other than GET_FRIENDS or INVITE_FRIENDS lands in the else branch; for
            // example, if validateParamSharePhoto throws, the failure is broadcast under
            // "share_photo" with the exception's message.
            val name = when (action) {
                is SocialAction.GET_FRIENDS -> "get_friends"
                is SocialAction.INVITE_FRIENDS -> "invite_friends"
                else -> "share_photo"
            }
            sendMessage(name, e.message)
        }
    }

    override fun observeFlows() {
        super.observeFlows()
        // Error and ErrorClient take the same path: each sends its error text as the message. A
        // Success is passed through ResourceLoader.loadResource before it is broadcast, and any
        // other Result2 state sends nothing.
        collectFlow(viewModel.profileFlow.onEach { result: Result2<SocialUserInfo?> ->
            if (result is Result2.Success) {
                sendResult("get_profile", ResourceLoader.loadResource(result))
            }
            if (result is Result2.Error) {
                sendMessage("get_profile", result.error)
            }
            if (result is Result2.ErrorClient) {
                sendMessage("get_profile", result.error)
            }
        }, scope)

        collectFlow(viewModel.friendsFlow.onEach { result: Result2<List<SocialUserInfo>?> ->
            if (result is Result2.Success) {
                sendResult("get_friends", ResourceLoader.loadResource(result))
            }
            if (result is Result2.Error) {
                sendMessage("get_friends", result.error)
            }
            if (result is Result2.ErrorClient) {
                sendMessage("get_friends", result.error)
            }
        }, scope)

        // Same three branches as the flows above, with the invite result carried as a list of
        // strings.
        collectFlow(viewModel.inviteFlow.onEach { result: Result2<List<String>> ->
            if (result is Result2.Success) {
                sendResult("invite_friends", ResourceLoader.loadResource(result))
            }
            if (result is Result2.Error) {
                sendMessage("invite_friends", result.error)
            }
            if (result is Result2.ErrorClient) {
                sendMessage("invite_friends", result.error)
            }
        }, scope)

        // Unlike the other three flows, success here broadcasts result.data as it is, without
        // going through ResourceLoader.
        collectFlow(viewModel.sharePhotoFlow.onEach { result: Result2<Any?> ->
            if (result is Result2.Success) {
                val errorCode = result.code
                val errorMessage = result.message
                sendResult("share_photo", result.data)
            }
            if (result is Result2.Error) {
                sendMessage("share_photo", result.error)
            }
            if (result is Result2.ErrorClient) {
                sendMessage("share_photo", result.error)
            }
        }, scope)
    }

    /**
     * With no current activity, the result is dropped silently: nothing is broadcast and no screen
     * is closed.
     */
    private fun sendResult(action: String, result: Any?) {
        val activity = currentActivity()
        if (activity != null) {
            BroadcastHelper.getInstance(activity).sendBroadcast(SocialResult<Any>(result), action)
            // Finishing right after the broadcast means the first delivered outcome, success or
            // failure, ends the screen.
            activity.finish()
        }
    }

    /**
     * Failures are broadcast as a message-only SocialResult under the same action name, so
     * receivers tell success from error by which field is set.
     */
    private fun sendMessage(action: String, message: String?) {
        val activity = currentActivity()
        if (activity != null) {
            BroadcastHelper.getInstance(activity).sendBroadcast(SocialResult<Any>(errorMessage = message), action)
            activity.finish()
        }
    }
}
