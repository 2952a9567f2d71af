/*
 * Builds the parameter map for a PpServerRequest from the logged-in user. It sends the session ID,
 * user ID, token and game ID, a lowercase login type name and a timestamp. It also sends the value
 * AI.sign returns over those fields.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.lib352.AI

open class SecureInfoParams(gameInfo: GameInfo, val userInfo: UserInfo) : PpServerRequest(gameInfo) {
    override fun buildParams(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        val timestamp = currentTimestamp()
        val oauth = userInfo.oauthen.orEmpty()
        val gameId = gameInfo.gameID.orEmpty()
        val userId = userInfo.userId.orEmpty()
        val sessionid = userInfo.sessionId.orEmpty()

        // The argument order is game ID, user ID, session ID, token, timestamp; absent fields
        // enter as empty strings.
        val signature = AI.sign(gameId, userId, sessionid, oauth, timestamp)
        // Lowercases the enum constant's name, so a constant named ZALO is sent as zalo.
        val loginTypeName = userInfo.loginType.name.lowercase()

        params["loginTypeName"] = loginTypeName
        params["sessionID"] = sessionid
        params["userID"] = userId
        params["gameID"] = gameId
        params["token"] = oauth
        params["timestamp"] = timestamp
        params["sig"] = signature
        params["ver"] = AI.prt("1.2.3")
        return params
    }

}
