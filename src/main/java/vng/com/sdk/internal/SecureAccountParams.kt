/*
 * Builds the request body for a secure-account server call: a signature over the game ID, secure
 * session ID and timestamp, sent with user ID, login type and call-origin flag.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.lib352.AI

open class SecureAccountParams(
    gameInfo: GameInfo,
    val userInfo: UserInfo,
    val secureSessionID : String,
    val isCallFromInitSecureAccount : Boolean
) : PpServerRequest(gameInfo) {

    override fun buildParams() : HashMap<String, Any?> {
        val timestampMs = currentTimestamp()
        // A missing game ID becomes an empty string, used both in the signature and the sent
        // gameID.
        val gameId = gameInfo.gameID ?: ""
        // The timestamp is read once so the signed value matches the one sent.
        val sig = AI.createSig( arrayOf(
            gameId,
            secureSessionID,
            timestampMs
        ))

        return HashMap<String, Any?>().apply {
            put("secureSessionID", secureSessionID)
            put("userID", userInfo.userId)
            put("gameID", gameId)
            put("timestamp", timestampMs)
            put("sig", sig)
            put("ver", AI.prt("1.2.3"))
            put("is_call_from_init_secure_account", isCallFromInitSecureAccount)
            put("loginType", userInfo.loginType.toRequestValue())
        }
    }
}
