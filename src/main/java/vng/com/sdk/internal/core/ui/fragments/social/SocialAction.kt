/*
 * Sealed set of requests for a social provider, passed between screens as Parcelable arguments.
 * The subtypes that carry game parameters derive socialType from those parameters. The
 * parameterless objects leave it null, which SocialViewModel.perform turns into an immediate
 * failure. Each carrying subtype has its own validate method that throws SdkException, and only
 * SHARE_TO_SOCIAL rewrites its payload in prepare.
 */
package vng.com.sdk.internal.core.ui.fragments.social

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vng.com.sdk.core.data.models.GetFriendsSocialType
import vng.com.sdk.core.data.models.InviteFriendsSocialType
import vng.com.sdk.core.data.models.ShareType
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.SdkException

/**
 * What a social provider (SocialLoginController.performAction) is asked to do. The social screen
 * (SocialFragment) receives the action in its arguments under SdkKeys.SOCIAL_ACTION, so every
 * action is Parcelable; the ones that carry the game's parameters name the social network that
 * serves them ([socialType]).
 */
sealed class SocialAction : Parcelable {

    /** The social network the action goes to, or null for the actions that name none. */
    open val socialType: SocialType?
        get() = null

    /**
     * Readies the action's parameters for the provider's hook; SocialLoginController calls it just
     * before onGetFriends/onInviteFriends/onShareToSocial.
     */
    open fun prepare() {}

    /**
     * Fallback when the arguments hold no action. Its null socialType makes any load fail with a
     * client error.
     */
    @Parcelize
    object NOTHING : SocialAction()

    @Parcelize
    object LOGIN : SocialAction()

    /**
     * The only subtype whose network is given directly rather than read from a payload.
     */
    @Parcelize
    data class GET_PROFILE(override val socialType: SocialType) : SocialAction()

    /** A page of the player's friends: [friendsType] holds the network and the paging. */
    @Parcelize
    data class GET_FRIENDS(val friendsType: GetFriendsSocialType) : SocialAction() {
        override val socialType: SocialType
            get() = friendsType.socialType

        /** Throws SdkException when the page asked for is not a valid one. */
        fun validateParamGetFriend() {
            // Only Facebook paging is checked, and other networks pass. The offset is tested
            // first, so offset -1 with count 0 reports the offset.
            when (val type = friendsType) {
                is GetFriendsSocialType.Facebook -> {
                    if (type.offset < 0) throw SdkException("Invalid offset ${type.offset}: it must not be negative.")
                    if (type.count <= 0) throw SdkException("Invalid count ${type.count}: it must be greater than 0.")
                }
            }
        }
    }

    /** An invitation sent to friends: [inviteType] holds the network, the message and who is offered. */
    @Parcelize
    data class INVITE_FRIENDS(val inviteType: InviteFriendsSocialType) : SocialAction() {
        override val socialType: SocialType
            get() = inviteType.socialType

        /** Throws SdkException when the invitation has no message to send. */
        fun validateParamShareInviteFriends() {
            when (val type = inviteType) {
                is InviteFriendsSocialType.Facebook -> {
                    // isBlank also rejects a message made only of spaces.
                    if (type.message.isBlank()) throw SdkException("The invitation message must not be empty.")
                }
            }
        }
    }

    /** A post shared to a social network; [shareType] is what is shared and where. */
    @Parcelize
    data class SHARE_TO_SOCIAL(var shareType: ShareType) : SocialAction() {
        override val socialType: SocialType
            get() = shareType.socialType

        /** The provider gets the share in its built form. */
        override fun prepare() {
            // shareType is a var so this call can replace it, and the socialType getter then reads
            // the built value.
            shareType = shareType.build()
        }

        /** Throws SdkException when the share has nothing to post. */
        fun validateParamSharePhoto() {
            // Each Instagram share needs an image URI, and a Facebook link share needs a link. A
            // Facebook feed passes with either a link or an image URL and fails only when both are
            // null or blank.
            when (val type = shareType) {
                is ShareType.InstagramPhotoStory ->
                    if (type.imageURI == null) throw SdkException("The photo to share must not be empty.")
                is ShareType.InstagramPhotoFeed ->
                    if (type.imageURI == null) throw SdkException("The photo to share must not be empty.")
                is ShareType.FacebookFeed ->
                    if (type.redirectLink.isNullOrBlank() && type.imageURL.isNullOrBlank())
                        throw SdkException("The post to share needs a link or an image.")
                is ShareType.FacebookLink ->
                    if (type.redirectLink.isNullOrBlank())
                        throw SdkException("The link to share must not be empty.")
                // A FacebookPhoto made from a bitmap only gets its URI in build(), so it is not
                // checked here.
                else -> {}
            }
        }
    }

    /**
     * Like NOTHING and LOGIN, it names no network, so SocialViewModel.perform fails it at once.
     */
    @Parcelize
    object SIGN_OUT : SocialAction()
}
