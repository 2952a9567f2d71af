/*
 * Keeps the deprecated SocialFriendType enum, which turns itself into the newer enum of the same
 * name by matching entry names.
 */
package vng.com.gtsdk.core.social

import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.PassException

@Deprecated(message = "SocialModule will be remove")
class SocialModule {

    @Deprecated(
        message = "SocialFriendType will be remove",
        replaceWith = ReplaceWith(
            expression = "SocialFriendType",
            imports = ["vng.com.sdk.core.enums"]
        )
    )
    enum class SocialFriendType {
        APP_NON_USERS, APP_USERS;

        internal fun toSDKSocialFriendType(): vng.com.sdk.core.enums.SocialFriendType {
            for (value in vng.com.sdk.core.enums.SocialFriendType.values()) {
                // Both names are lowercased before comparing, so a new entry matches whatever its
                // case. If no entry matches, the loop ends and a PassException naming this entry
                // is thrown.
                if (value.name.lowercase() == this.name.lowercase()) {
                    return value
                }
            }
            throw PassException.create(
                ErrorCode.INTERNAL_CREATE_SOCIAL_FRIEND_TYPE,
                "please define $name for SocialFriendType"
            )
        }
    }

}
