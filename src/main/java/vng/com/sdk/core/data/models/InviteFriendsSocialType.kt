package vng.com.sdk.core.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vng.com.sdk.core.enums.SocialFriendType
import vng.com.sdk.core.enums.SocialType

/**
 * Social network to invite friends on, with what the invite says.
 *
 * @property socialType
 */
sealed class InviteFriendsSocialType(
    val socialType: SocialType
) : Parcelable {

    /**
     * Facebook invite: the message shown with it and which friends are offered.
     */
    @Parcelize
    data class Facebook(
        val message: String,
        val friendType: SocialFriendType
    ) : InviteFriendsSocialType(SocialType.FACEBOOK)
}
