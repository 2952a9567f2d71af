/*
 * Builds the request parameters for logging in with an Apple account token on top of
 * CredentialsUseCase, which supplies gameInfo and gameConfig. The game ID, the token and one
 * timestamp are hashed together into sig, and those same values are sent beside it. A null game ID
 * or token is sent and hashed as an empty string.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.lib352.HashHelper

internal class AppleLoginRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo
) : CredentialsUseCase(gameInfo, gameConfig) {
    override val loginType: LoginType
        get() = LoginType.APPLE

    /** An Apple login has no typed input to check, so nothing keeps it from being sent. */
    override fun invalidSession(): String? = null

    override fun buildParams(): HashMap<String, Any?> {
        val gameID = gameInfo.gameID.orEmpty()
        val oauthCode = socialUserInfo.userToken.orEmpty()
        // Read once and reused for both the hash and the "timestamp" field, so the sent value
        // always matches the signed one.
        val timeStamp = currentTimestamp()
        val sig = HashHelper.hash(gameID, oauthCode, timeStamp)
        return HashMap<String, Any?>().apply {
            put("gameID", gameID)
            put("oauthCode", oauthCode)
            put("clientID", socialUserInfo.clientID)
            put("timestamp", timeStamp)
            put("sig", sig)
            put("lang", gameConfig.getLanguage())
            put("country_login", gameConfig.getIpInfo()?.getCountryCode())
            put("ver", HashHelper.prt("1.2.3"))
        }
    }
}
