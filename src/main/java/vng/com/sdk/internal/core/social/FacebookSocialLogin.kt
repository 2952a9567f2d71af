/*
 * Drives every Facebook action of the social flow through one shared CallbackManager and reports
 * each result to listener. Each entry point first calls ensureSdk. Login reuses a live access
 * token or runs the read-permission login, and both end in fetchMe, whose Graph me request turns
 * the JSON into a SocialUserInfo and chooses the profile or login callback. Friends, invites and
 * shares use the same token or dialogs, and any Graph or dialog error is passed on with Facebook's
 * message or, when absent, the network error text.
 */
package vng.com.sdk.internal.core.social

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.share.Sharer
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.GameRequestDialog
import com.facebook.share.widget.ShareDialog
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject
import vng.com.sdk.core.data.models.InviteFriendsSocialType
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.ErrorCodeConfig
import vng.com.sdk.internal.ErrorResult
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction
import vng.com.sdk.internal.isClassPresent

/**
 * Facebook login over the Facebook SDK (facebook-login): read permissions public_profile and email,
 * then the Graph "me" request for the profile; friends through the Graph friends request; invites and
 * shares through the share kit's dialogs (facebook-share). Cancel and errors of the SDK come back as
 * the SDK's cancel and failure events.
 */
@Singleton
internal open class FacebookSocialLogin @Inject constructor() : SocialLoginController() {

    /**
     * Lazy so the manager is only created on the first Facebook action; the login callback and
     * both dialogs register on this same instance.
     */
    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    override val socialType: SocialType
        get() = SocialType.FACEBOOK

    override val trackingType: SdkConstants.FlowStep?
        get() = SdkConstants.FlowStep.END_3RD

    override val loginTrackingType: SdkConstants.FlowStep?
        get() = SdkConstants.FlowStep.START_3RD

    override val isLoginFormShown: Boolean
        get() = true

    /**
     * Fails first when the facebook-login classes are absent; otherwise the result turns on the
     * app id alone, and the message comes back even when the check passes.
     */
    override fun checkRequirements(): Pair<Boolean, String> {
        if (!"com.facebook.login.LoginManager".isClassPresent()) {
            return Pair(false, "$socialType is not supported, please import com.facebook.android:facebook-login")
        }
        val appId = social?.appId
        return Pair(!appId.isNullOrBlank(), "Please check Facebook app id")
    }

    /** Starts the SDK with the app id and client token of GTSDK.json when the game has not started it. */
    private fun ensureSdk() {
        // Runs only when the SDK is not yet initialised, so settings a game applied itself are
        // kept; facebookClientToken takes precedence over clientToken.
        if (!FacebookSdk.isInitialized()) {
            social?.appId?.let { FacebookSdk.setApplicationId(it) }
            (social?.facebookClientToken ?: social?.clientToken)?.let { FacebookSdk.setClientToken(it) }
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(PassManager.instance.contextSDK)
        }
    }

    override fun updateLoginView(activity: FragmentActivity) {
        super.updateLoginView(activity)
        ensureSdk()
        // A live, unexpired token skips the login dialog and goes straight to the me request as a
        // login.
        val current = AccessToken.getCurrentAccessToken()
        if (current != null && !current.isExpired) {
            fetchMe(current, false)
            return
        }
        // The callback must be registered before logInWithReadPermissions, which hands its result
        // to the same callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                fetchMe(result.accessToken, false)
            }

            override fun onCancel() {
                // Cancel and error map to the listener's cancel and failure events; an error
                // without a message gets the network error text.
                listener?.onLoginCancelled(loginType, ErrorCode.CANCEL_LOGIN_CODE.formatMessage(loginType.name))
            }

            override fun onError(error: FacebookException) {
                Logger.debug(message = "facebook login error: ${error.message}")
                listener?.onLoginFailed(loginType, error.message ?: networkMessage())
            }
        })
        LoginManager.getInstance().logInWithReadPermissions(activity, callbackManager, listOf("public_profile", "email"))
    }

    override fun onGetProfile(activity: FragmentActivity) {
        ensureSdk()
        val token = AccessToken.getCurrentAccessToken()
        // An expired token is treated as none; the login then answers through onUserSuccess, not
        // onProfileLoaded.
        if (token == null || token.isExpired) {
            // No Facebook session: the login runs first and the profile comes from it.
            updateLoginView(activity)
        } else {
            fetchMe(token, true)
        }
    }

    override fun onGetFriends(activity: FragmentActivity) {
        ensureSdk()
        val token = AccessToken.getCurrentAccessToken()
        // With no token the request is never made and the listener gets the cancel message through
        // onLoginFailed.
        if (token == null) {
            listener?.onLoginFailed(loginType, ErrorCode.CANCEL_LOGIN_CODE.formatMessage(loginType.name))
            return
        }
        GraphRequest.newMyFriendsRequest(token) { array, response ->
            val error = response?.error
            if (array == null || error != null) {
                listener?.onLoginFailed(loginType, error?.errorMessage ?: networkMessage())
            } else {
                // Entries that are not JSON objects are skipped; friends carry no user token since
                // toSocialUser gets null.
                val friends = (0 until array.length()).mapNotNull { array.optJSONObject(it)?.toSocialUser(null) }
                listener?.onFriendsLoaded(friends)
            }
        }.executeAsync()
    }

    /** A game request (the share kit's request dialog) to the friends of the invite's type; the answer is the invited ids. */
    override fun onInviteFriends(activity: FragmentActivity) {
        // Returns without any listener call when the current action is not an invite of the
        // Facebook type.
        val invite = (socialAction as? SocialAction.INVITE_FRIENDS)?.inviteType as? InviteFriendsSocialType.Facebook ?: return
        ensureSdk()
        val dialog = GameRequestDialog(activity)
        dialog.registerCallback(callbackManager, answer { listener?.onFriendIdsLoaded(it.requestRecipients) })
        // friendType's name must match a GameRequestContent.Filters constant; valueOf throws
        // IllegalArgumentException otherwise.
        dialog.show(GameRequestContent.Builder().setMessage(invite.message)
            .setFilters(GameRequestContent.Filters.valueOf(invite.friendType.name)).build())
    }

    /** A link or a photo through the share kit's share dialog; the answer is the post id (empty when Facebook gives none). */
    override fun onShareToSocial(activity: FragmentActivity) {
        // Link and feed shares build the same link content; the description becomes the quote.
        val content = when (val share = (socialAction as? SocialAction.SHARE_TO_SOCIAL)?.shareType) {
            is ShareType.FacebookLink -> link(share.redirectLink, share.description)
            is ShareType.FacebookFeed -> link(share.redirectLink, share.description)
            is ShareType.FacebookPhoto -> SharePhotoContent.Builder()
                .addPhoto(SharePhoto.Builder().setImageUrl(share.imageURI).setCaption(share.title).build()).build()
            else -> {
                // Any other share type is reported as a failure before the SDK is started.
                listener?.onLoginFailed(loginType, "${socialType.name} share is not supported!")
                return
            }
        }
        ensureSdk()
        val dialog = ShareDialog(activity)
        dialog.registerCallback(callbackManager, answer<Sharer.Result> { listener?.onResult(it.postId.orEmpty()) })
        dialog.show(content)
    }

    /**
     * A null url leaves the content url unset rather than parsing it.
     */
    private fun link(url: String?, quote: String?) =
        ShareLinkContent.Builder().setContentUrl(url?.let { Uri.parse(it) }).setQuote(quote).build()

    /** A share-kit dialog's answer: cancel and errors as the login's. */
    private fun <T> answer(success: (T) -> Unit) = object : FacebookCallback<T> {
        // Generic so one builder serves the request dialog and the share dialog with their own
        // result types.
        override fun onSuccess(result: T) = success(result)

        override fun onCancel() {
            listener?.onLoginCancelled(loginType, ErrorCode.CANCEL_LOGIN_CODE.formatMessage(loginType.name))
        }

        override fun onError(error: FacebookException) {
            listener?.onLoginFailed(loginType, error.message ?: networkMessage())
        }
    }

    /** Signing out of the game also ends the Facebook session. */
    override fun onLoggedIn(userInfo: UserInfo?) {
        // Logging out only when initialised keeps LoginManager from being used before ensureSdk
        // has run.
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut()
        }
    }

    /**
     * isProfile picks the listener call: true gives onProfileLoaded, false gives onUserSuccess; a
     * null body or any Graph error becomes onLoginFailed.
     */
    private fun fetchMe(token: AccessToken, isProfile: Boolean) {
        val request = GraphRequest.newMeRequest(token) { json, response ->
            val error = response?.error
            if (json == null || error != null) {
                listener?.onLoginFailed(loginType, error?.errorMessage ?: networkMessage())
            } else {
                val user = json.toSocialUser(token)
                if (isProfile) listener?.onProfileLoaded(user) else listener?.onUserSuccess(user)
            }
        }
        request.parameters = android.os.Bundle().apply {
            // Graph returns only the fields asked for, so toSocialUser can read nothing beyond
            // this list.
            putString("fields", "id,name,email,birthday,gender,picture,token_for_business")
        }
        request.executeAsync()
    }

    /**
     * optString gives an empty string for absent keys, so a missing name or email arrives as
     * empty; only token_for_business turns empty into null, and the avatar is read from
     * picture.data.url.
     */
    private fun JSONObject.toSocialUser(token: AccessToken?): SocialUserInfo = SocialUserInfo(
        userID = optString("id"),
        tokenForBusiness = optString("token_for_business").takeIf { it.isNotEmpty() },
        userToken = token?.token,
        name = optString("name"),
        email = optString("email"),
        birthday = optString("birthday"),
        gender = optString("gender"),
        avatarImageURL = optJSONObject("picture")?.optJSONObject("data")?.optString("url"),
        loginType = loginType
    )

    /**
     * Fallback text whenever Facebook gives no message of its own.
     */
    private fun networkMessage(): String =
        ErrorCode.NETWORK_ERROR_CODE.formatMessage(ErrorCodeConfig(ErrorResult.Code26))
}
