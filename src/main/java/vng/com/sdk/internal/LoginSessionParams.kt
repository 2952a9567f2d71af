package vng.com.sdk.internal

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType

/**
 * Subclasses supply the input check, the login type and the social user details that session
 * creation relies on.
 */
abstract class LoginSessionParams (
    gameInfo: GameInfo,
    val gameConfig: GameConfig
) : PpServerRequest(gameInfo) {

    /** What keeps the session from being sent (an input check's message), or null/blank when it can be sent. */
    abstract fun invalidSession(): String?
    abstract val loginType: LoginType
    abstract val socialUserInfo: SocialUserInfo

}
