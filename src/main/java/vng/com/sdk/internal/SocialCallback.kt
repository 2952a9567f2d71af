/*
 * Every member has a body, so an implementation can be an empty object and still accept every
 * event. The aliases at the end add no behaviour of their own: each calls one canonical event.
 * That makes the canonical event the single place to override for all the names that reach it. The
 * logging defaults build their text from the login type's enum name and the provider's message.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.enums.LoginType

/**
 * Events a social provider (a SocialLoginController) reports while it logs in, refreshes a session,
 * loads a profile or friends, invites or shares. SocialLoginController wraps the caller's callback in
 * a SocialListenerWrapper, which hides the loading view, tracks the login flow and forwards every
 * event here.
 *
 * The events with a body only log by default; the others are left empty so a listener overrides
 * just what it needs. The last group are the names some providers call: each forwards to its event,
 * so the wrapper still sees it.
 */
interface SocialCallback {
    /**
     * Empty by default, like the other events that have no logging. Nothing in this interface
     * calls it, so it fires only when a provider calls it.
     */
    fun onLoginStarted(loginType: LoginType, message: String) {}

    /** The provider returned the social user; the game session is created from it. */
    fun onUserSuccess(userSocial: SocialUserInfo) {}

    fun onProfileLoaded(userSocial: SocialUserInfo) {}

    fun onLoginCanceled(loginType: LoginType, message: String) {
        Logger.debug(message = "social ${loginType.name} canceled: $message")
    }

    /**
     * Also reached through onGetProfileError and onError, so overriding it catches all three
     * names. By default it only logs: GOOGLE with "timeout" gives "social GOOGLE error: timeout".
     */
    fun onLoginError(loginType: LoginType, message: String) {
        Logger.debug(message = "social ${loginType.name} error: $message")
    }

    fun onLoginDismissed(loginType: LoginType, message: String) {
        Logger.debug(message = "social ${loginType.name} dismissed: $message")
    }

    /** The user cancelled the provider's login; tracked as CANCELED by the wrapper. */
    fun onLoginCancelled(loginType: LoginType, message: String) {}

    /** The provider failed; tracked as FAILED by the wrapper. */
    fun onLoginFailed(loginType: LoginType, message: String) {}

    /** A game session already exists for the user (stored or made by an SDK login screen). */
    fun onSessionUpdated(userInfo: UserInfo, isUpdate: Boolean) {}

    /**
     * Logs the number of IDs, not the IDs themselves; a list of three gives "social friend ids:
     * 3".
     */
    fun onFriendIdsLoaded(friendIDsList: List<String>) {
        Logger.debug(message = "social friend ids: ${friendIDsList.size}")
    }

    fun onFriendsLoaded(friendsList: List<SocialUserInfo>) {}

    fun onLogout(loginType: LoginType, message: String) {
        Logger.debug(message = "social ${loginType.name} logout: $message")
    }

    fun onStringsResult(result: List<String>) {
        Logger.debug(message = "social strings result: ${result.size}")
    }

    /**
     * Reached through onSuccess. The default logs the result through string interpolation, so the
     * result's toString decides the text.
     */
    fun onResult(result: Any) {
        Logger.debug(message = "social result: $result")
    }

    // Names the providers call for the events above.
    fun onLoginSuccess(userInfo: UserInfo, isUpdate: Boolean) = onSessionUpdated(userInfo, isUpdate)
    /**
     * Kotlin picks the onLoginSuccess overload by argument types. A UserInfo with a flag goes to
     * onSessionUpdated, and a SocialUserInfo alone goes to onUserSuccess, the same target as
     * onSocialLoginSuccess.
     */
    fun onLoginSuccess(userSocial: SocialUserInfo) = onUserSuccess(userSocial)
    fun onSocialLoginSuccess(userSocial: SocialUserInfo) = onUserSuccess(userSocial)
    fun onGetProfileSuccess(userSocial: SocialUserInfo) = onProfileLoaded(userSocial)
    fun onGetProfileError(loginType: LoginType, message: String) = onLoginError(loginType, message)
    /**
     * Leads to onLoginCancelled, which is empty, not to the logging onLoginCanceled above.
     */
    fun onLoginCancel(loginType: LoginType, message: String) = onLoginCancelled(loginType, message)
    fun onError(loginType: LoginType, message: String) = onLoginError(loginType, message)
    /**
     * onFailure goes to onLoginFailed, while onError goes to onLoginError. A listener that
     * overrides an alias itself replaces that alias's forwarding, so the canonical event is then
     * not called for that name.
     */
    fun onFailure(loginType: LoginType, message: String) = onLoginFailed(loginType, message)
    fun onSuccess(result: Any) = onResult(result)
}
