/*
 * Supplies the fields of an email login request on top of PpServerRequest: the email, hashed
 * password, user and game ids, language, login country, a version value and a signature from
 * AI.sign over several of those same fields.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.extensions.hashPassword
import vng.com.sdk.internal.core.helper.lib352.AI

open class LoginWithEmailUseCase(
    private val email: String,
    private val pass: String,
    gameInfo: GameInfo,
    private val userInfo: UserInfo,
    private val gameConfig: GameConfig,
) : PpServerRequest(gameInfo) {
    /**
     * Null user id, game id or country (when ipInfo is missing) stay in the map as null, while the
     * signature gets empty strings for a null game or user id.
     */
    override fun buildParams(): HashMap<String, Any?> {
        // Read once so the timestamp sent matches the one signed.
        val timestamp = currentTimestamp()

        return hashMapOf(
            "password" to pass.hashPassword,
            "email" to email,
            "userID" to userInfo.userId,
            "timestamp" to timestamp,
            // Request signature over game id, user id, email, hashed password and timestamp
            "sig" to AI.sign(
                gameInfo.GameID ?: "",
                userInfo.userId ?: "",
                email,
                pass.hashPassword,
                timestamp
            ),
            "gameID" to gameInfo.GameID,
            "lang" to gameConfig.lang,
            "country_login" to gameConfig.ipInfo?.country,
            "ver" to AI.prt("1.2.3")
        )
    }
}
