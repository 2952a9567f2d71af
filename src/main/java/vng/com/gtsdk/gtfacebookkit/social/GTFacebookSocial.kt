/*
 * Maps each social call onto PASS. Every function first hands the activity to GTSDK.shared.attach,
 * then calls PASS with a new-style request and a listener that forwards each outcome to the given
 * SocialListener. Results are converted to the older types only on success; failure messages and
 * cancels pass through unchanged.
 */
package vng.com.gtsdk.gtfacebookkit.social

import android.app.Activity
import android.graphics.Bitmap
import vng.com.gtsdk.GTSDK
import vng.com.gtsdk.core.model.SocialUserInfo
import vng.com.gtsdk.core.social.SocialListener
import vng.com.gtsdk.core.social.SocialModule
import vng.com.sdk.PASS
import vng.com.sdk.core.data.models.GetFriendsSocialType
import vng.com.sdk.core.data.models.InviteFriendsSocialType
import vng.com.sdk.core.data.models.ShareType

/**
 * The old kit's Facebook calls, done by PASS: invite, share a link or a photo, one page of friends.
 * Results come back through the old SocialListener as the old types.
 */
@Deprecated("GTFacebookSocial will be remove", ReplaceWith("PASS", "vng.com.sdk.PASS"))
object GTFacebookSocial {

    /** Invites friends of [friendType]; the result is the invited ids. */
    @JvmStatic
    fun inviteFriends(act: Activity, message: String?, friendType: SocialModule.SocialFriendType, listener: SocialListener<Array<String>>) {
        GTSDK.shared.attach(act)
        // A null message is sent as an empty string, and the friend type is mapped to its new form
        // before the call.
        PASS.inviteFriends(
            InviteFriendsSocialType.Facebook(message.orEmpty(), friendType.toSDKSocialFriendType()),
            object : vng.com.sdk.core.interfaces.SocialListener<List<String>> {
                // The list of invited ids becomes an array because the given listener takes
                // Array<String>.
                override fun onSuccess(result: List<String>) = listener.onSuccess(result.toTypedArray())
                override fun onFail(message: String?) = listener.onFail(message)
                override fun onCancel() = listener.onCancel()
            })
    }

    /** Shares [link] with its preview image, title and description. */
    @JvmStatic
    fun shareLink(act: Activity, link: String?, imageUrl: String?, title: String?, description: String?, listener: SocialListener<Any>) {
        GTSDK.shared.attach(act)
        // FacebookLink takes title, description, link and image URL in that order, which differs
        // from this function's parameter order.
        PASS.shareToSocial(ShareType.FacebookLink(title, description, link, imageUrl).build(), forward(listener))
    }

    /** Shares [bitmap] with a caption. */
    @JvmStatic
    fun sharePhoto(act: Activity, bitmap: Bitmap?, caption: String?, listener: SocialListener<Any>) {
        GTSDK.shared.attach(act)
        PASS.shareToSocial(ShareType.FacebookPhoto(caption, bitmap).build(), forward(listener))
    }

    /** One page of friends, [limit] from [offset], as the old profile model. */
    @JvmStatic
    fun getFriends(act: Activity, offset: Int, limit: Int, listener: SocialListener<Array<SocialUserInfo>>) {
        GTSDK.shared.attach(act)
        PASS.getFriendsSocial(GetFriendsSocialType.Facebook(offset, limit),
            object : vng.com.sdk.core.interfaces.SocialListener<List<vng.com.sdk.core.data.models.SocialUserInfo>> {
                override fun onSuccess(result: List<vng.com.sdk.core.data.models.SocialUserInfo>) =
                    listener.onSuccess(result.mapNotNull { it.toOldSocialUserInfo() }.toTypedArray())

                override fun onFail(message: String?) = listener.onFail(message)
                override fun onCancel() = listener.onCancel()
            })
    }

    /**
     * One adapter serves both share calls, passing the result on untouched and typed as Any.
     */
    private fun forward(listener: SocialListener<Any>) = object : vng.com.sdk.core.interfaces.SocialListener<Any> {
        override fun onSuccess(result: Any) = listener.onSuccess(result)
        override fun onFail(message: String?) = listener.onFail(message)
        override fun onCancel() = listener.onCancel()
    }
}
