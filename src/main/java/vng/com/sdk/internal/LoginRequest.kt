/*
 * Builds the server parameter map for a login call from the game info, the game config and the
 * user info. The value stored under sig depends on the login type: email, Apple and every other
 * type each pass a different ordered array to AI.sign. The identifiers in those arrays are then
 * also written into the map, together with the device, language and country values.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.lib352.AI

internal open class LoginRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    userInfo: UserInfo
) : PpServerRequest(gameInfo) {


    val gameConfig: GameConfig = gameConfig
    val userInfo: UserInfo = userInfo

    override fun buildParams(): HashMap<String, Any?> {
        val gameId = gameInfo.gameID.orEmpty()
        val oauth = userInfo.oauthen.orEmpty()
        val userId = userInfo.userId.orEmpty()
        // Falls back to "1" when the game has no social entry for this login type, or when that
        // entry gives no app id.
        val appId = gameInfo.getSocial(
            type = SocialType.createFromLoginType(userInfo.loginType)
        )?.getAppId() ?: "1"
        val sessionId = userInfo.sessionId.orEmpty()
        val email = userInfo.email.orEmpty()
        val timestamp = currentTimestamp()
        // The order of each array matters. For example, an Apple login passes game id, user id,
        // session id and timestamp, and leaves out oauth and app id.
        val sig = when (userInfo.loginType) {
            LoginType.EMAIL -> AI.sign(
                arrayOf(
                    gameId,
                    userId, email, oauth, timestamp
                )
            )

            LoginType.APPLE -> AI.sign(
                arrayOf(
                    gameId,
                    userId, sessionId,
                    timestamp
                )
            )

            else -> AI.sign(
                arrayOf(
                    gameId,
                    userId, oauth, appId, timestamp
                )
            )

        }
        val map = HashMap<String, Any?>()
        map["email"] = email
        map["appID"] = appId
        map["deviceID"] = gameConfig.getDeviceId()
        map["sessionID"] = sessionId
        map["timestamp"] = timestamp
        map["sig"] = sig
        map["gameID"] = gameId
        map["userID"] = userId
        map["oauthCode"] = oauth
        // The same oauth value is sent under both oauthCode and token.
        map["token"] = oauth
        map["lang"] = gameConfig.getLanguage()
        // Both country keys get the same value, which is null when the config holds no IP info.
        map["country"] = gameConfig.getIpInfo()?.getCountry()
        map["country_login"] = gameConfig.getIpInfo()?.getCountry()
        map["ver"] = AI.prt("1.2.3")
        return map
    }

    internal fun getLoginType(): LoginType = userInfo.loginType

}
