/*
 * Builds the signed request parameters for an email-and-password login, and encodes the password
 * before it is signed or sent.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.extensions.encodePassword
import vng.com.sdk.internal.core.helper.lib352.AI

open class EmailPasswordLoginData(gameInfo: GameInfo, private val email: String, private val password: String, private val gameConfig: GameConfig) : PpServerRequest(gameInfo) {
    override fun buildParams(): HashMap<String, Any?> {
        // A missing gameId is sent and signed as an empty string.
        val gameId = gameInfo.gameId ?: ""
        val timestamp = currentTimestamp()
        // The signature covers the encoded password, not the raw one, so sig and the password
        // entry come from the same value.
        val pwdEnc = password.encodePassword()
        val sig = AI.createSignature(gameId, email, pwdEnc, timestamp)
        return HashMap<String, Any?>().apply {
            this["password"] = pwdEnc
            this["email"] = email
            this["timestamp"] = timestamp
            this["sig"] = sig
            this["gameID"] = gameId
            this["lang"] = gameConfig.language
            this["country"] = gameConfig.ipInfo?.country
            this["ver"] = AI.prt("1.2.3")
        }
    }
}
