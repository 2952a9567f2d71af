/*
 * Builds the form parameters for sending a user's extra info. The IDs come from GameInfo and
 * UserInfo, and the ExtInfo is serialised with GsonHelper. buildParams returns them in one map
 * together with a timestamp, a sig value and a ver value.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.ExtInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.lib352.AI

/**
 * The extra registration info of the signed-in user (RegisterInfoUseCase), sent to the login
 * server's updateExtInfo route (UpdateExtInfoRequest): the user's session, the info as JSON, and a
 * signature over the game, the user, the session, the info and the time.
 */
class GameRequestParams(
    gameInfo: GameInfo,
    val userInfo: UserInfo,
    val extInfo: ExtInfo
) : BaseGameRequest(gameInfo) {

    override fun buildParams(): HashMap<String, Any?> {
        // orEmpty turns a missing ID into "", so the map and the AI.sign call get the same empty
        // string instead of null.
        val gameId = gameInfo.gameID.orEmpty()
        val userId = userInfo.userId.orEmpty()
        val sessionId = userInfo.sessionId.orEmpty()
        // The JSON is serialised once, so the string passed to AI.sign is exactly the one sent as
        // extInfo.
        val extInfoJson = GsonHelper.toJson(extInfo)
        // One timestamp for the signature and the "timestamp" param, so the two always match.
        val timestamp = currentTimestamp()
        return hashMapOf(
            "gameID" to gameId,
            "userID" to userId,
            "sessionID" to sessionId,
            "extInfo" to extInfoJson,
            "timestamp" to timestamp,
            "sig" to AI.sign(gameId, userId, sessionId, extInfoJson, timestamp),
            "ver" to AI.prt("1.2.3")
        )
    }
}
