/*
 * Builds the signed request parameters for an email-only login, and returns the email only when it
 * passes validation.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.extensions.validateEmail
import vng.com.sdk.internal.core.helper.lib352.AI

open class EmailLoginData(gameInfo: GameInfo, private val gameConfig: GameConfig, private val email: String) : PpServerRequest(gameInfo) {
    override fun buildParams(): HashMap<String, Any?> {
        val gameId = gameInfo.gameId ?: ""
        // One timestamp feeds both the signature and the map, so the two always match.
        val timestamp = currentTimestamp()
        val sig = AI.createSignature(gameId, email, timestamp)
        return HashMap<String, Any?>().apply {
            this["email"] = email
            this["timestamp"] = timestamp
            this["sig"] = sig
            this["gameID"] = gameId
            this["lang"] = gameConfig.language
            // This request sends the country under country_login, not under the password login's
            // country key, and a missing ipInfo leaves it null.
            this["country_login"] = gameConfig.ipInfo?.country
            this["ver"] = AI.prt("1.2.3")
        }
    }

    fun getValidEmail() : String? {
        return email.validateEmail().let{
            if (it.isNullOrTrim()) null else it
        }
    }
}
