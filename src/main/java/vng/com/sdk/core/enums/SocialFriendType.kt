/*
 * Has no fields; renaming a constant breaks the by-name conversion from the older enum.
 */
package vng.com.sdk.core.enums

/**
 * Which friends a Facebook invite offers. The deprecated `SocialModule.SocialFriendType` converts
 * to this enum by name, so the two keep the same constant names.
 */
enum class SocialFriendType {
    APP_NON_USERS,
    APP_USERS
}
