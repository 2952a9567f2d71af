/*
 * Builds the request map for a session that began with a social login. It combines the token and
 * user ID from socialUserInfo, the game ID and social app ID from gameInfo, and device, language
 * and country from gameConfig. It adds a timestamp and the value AI.sign returns over those
 * fields.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.lib352.AI

internal open class GameSessionBase(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo
) : GameConfigBase(gameInfo, gameConfig) {
    override val loginType: LoginType
        get() = socialUserInfo.loginType

    override fun buildParams(): HashMap<String, Any?> {
        // A missing token, game ID or user ID becomes an empty string, so these never reach
        // AI.sign or the map as null.
        val accessToken = socialUserInfo.userToken.orEmpty()
        val gameId = gameInfo.gameID.orEmpty()
        val userId = socialUserInfo.userID.orEmpty()
        // The social entry is chosen by login type; if there is none, appID is empty.
        val appID = gameInfo.getSocial(SocialType.createFromLoginType(socialUserInfo.loginType))?.appId.orEmpty()
        // One timestamp feeds both AI.sign and the timestamp field, so the two always match.
        val timestamp = currentTimestamp()
        // Only ZALO logins pass appID to AI.sign as well.
        val signature = when (socialUserInfo.loginType) {
            LoginType.ZALO -> AI.sign(gameId, userId, accessToken, appID, timestamp)
            else -> AI.sign(gameId, userId, accessToken, timestamp)
        }
        val params = HashMap<String, Any?>()
        params["deviceID"] = gameConfig.deviceId
        params["timestamp"] = timestamp
        params["sig"] = signature
        params["gameID"] = gameId
        params["appID"] = appID
        params["socialID"] = userId
        // The same token is sent under both oauthCode and token.
        params["oauthCode"] = accessToken
        params["token"] = accessToken
        params["lang"] = gameConfig.language
        // Both country keys carry the IP country, or null when ipInfo is absent.
        params["country"] = gameConfig.ipInfo?.country
        params["country_login"] = gameConfig.ipInfo?.country
        params["ver"] = AI.prt("1.2.3")
        return params
    }


}
