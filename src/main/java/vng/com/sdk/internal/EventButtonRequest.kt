/*
 * Turns the game info and an optional user into the form parameters of the event-button action.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Asks the game's server for the floating event button of the signed-in user (its items, size,
 * red dot and notice), on the same action endpoint as the popups (EventButtonService); the action
 * is "EventButton.show". Without a user the userID is not sent.
 */
open class EventButtonRequest(gameInfo: GameInfo, private val userInfo: UserInfo?) : BaseGameRequest(gameInfo) {

    /**
     * When userInfo is null, both the user id and the session id map to null, which the Any? value
     * type allows. The package name is read from PassManager.instance.contextSDK on every call,
     * and sdk_version is filled from gameInfo.uniqueKey.
     */
    override fun buildParams(): HashMap<String, Any?> = hashMapOf(
        "do" to "EventButton.show",
        "os" to "android",
        SdkKeys.USER_ID to userInfo?.userId,
        SdkKeys.SESSION_ID to userInfo?.sessionId,
        "package" to PassManager.instance.contextSDK.packageName,
        "sdk_version" to gameInfo.uniqueKey
    )
}
