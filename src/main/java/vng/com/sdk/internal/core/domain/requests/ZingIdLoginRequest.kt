/*
 * Builds the request parameters for a Zing ID login. buildParams takes the game id, account name
 * and password from the game info and social user info, and encodes the password. It takes one
 * timestamp and passes those four values to AI.sign. It then adds the device id, language, login
 * country and version from the game config.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.GameConfigBase
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.extensions.encodePassword
import vng.com.sdk.internal.core.helper.lib352.AI

/**
 * The game session of a Zing ID account: the account name travels as the social user's id and the
 * password as its access token; the password is sent encoded and signed with the game, the
 * account name and the time.
 */
internal open class ZingIdLoginRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo,
) : GameConfigBase(gameInfo, gameConfig) {

    override val loginType: LoginType
        get() = LoginType.ZINGID

    override fun buildParams(): HashMap<String, Any?> {
        val gameId = gameInfo.gameID.orEmpty()
        // A missing account name or game id becomes an empty string rather than null, so the same
        // string goes both into its param and into the signature.
        val userName = socialUserInfo.userID.orEmpty()
        // The encoded password, not the raw one, is both sent as "p" and passed to the signature,
        // so the two always agree.
        val password = socialUserInfo.accessToken.orEmpty().encodePassword()
        // One timestamp for the signature and the "timestamp" param, so the two always match.
        val timestamp = currentTimestamp()
        val params = HashMap<String, Any?>()
        params["gameID"] = gameId
        params["u"] = userName
        params["p"] = password
        params["deviceID"] = gameConfig.deviceId
        params["timestamp"] = timestamp
        // The signature takes exactly the sent gameID, u, p and timestamp values in this order, so
        // changing any of these params means recomputing it from the new values.
        params["sig"] = AI.sign(gameId, userName, password, timestamp)
        params["lang"] = gameConfig.language
        // Null when the config has no ipInfo; the key is then still present, with a null value.
        params["country_login"] = gameConfig.ipInfo?.country
        params["ver"] = AI.prt("1.2.3")
        return params
    }
}
