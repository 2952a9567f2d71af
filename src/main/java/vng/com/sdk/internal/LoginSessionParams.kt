package vng.com.sdk.internal

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType

/**
 * Subclasses supply the session key, the login type and the social user details that session
 * creation relies on.
 */
internal abstract class LoginSessionParams (
    gameInfo: GameInfo,
    val gameConfig: GameConfig
) : PpServerRequest(gameInfo) {

    abstract fun getSessionKey(): String
    abstract fun getAuthType(): LoginType
    abstract fun getSocialUserInfo(): SocialUserInfo

}
