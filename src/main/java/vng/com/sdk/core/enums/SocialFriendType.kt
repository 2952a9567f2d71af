package vng.com.sdk.core.enums

/**
 * Which friends a Facebook invite goes to: those who do not play the game yet, or those who do.
 * GTSDK's SocialModule.SocialFriendType maps to it by name.
 */
enum class SocialFriendType {
    APP_NON_USERS,
    APP_USERS
}
