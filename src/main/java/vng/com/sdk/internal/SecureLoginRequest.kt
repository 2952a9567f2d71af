package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.SecureInput
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.extensions.encodePassword
import vng.com.sdk.internal.core.helper.extensions.normalizePassword
import vng.com.sdk.internal.core.helper.extensions.pickPassword
import vng.com.sdk.internal.core.helper.extensions.trimToNull
import vng.com.sdk.internal.core.helper.lib352.AI

/**
 * Builds the signed secure-login parameters from the secure input and the current session.
 */
internal open class SecureLoginRequest(
    gameInfo: GameInfo, private val secureInput: SecureInput, private val userInfo: UserInfo
) : GameInfoBase(gameInfo) {

    override fun buildParams(): HashMap<String, Any?> {
        // Missing user or session IDs are sent as empty strings.
        val userID = userInfo.userId ?: ""
        val sessionID = userInfo.sessionId ?: ""
        val secureSessionID = secureInput.secureSessionId
        val gameID = gameInfo.gameID ?: ""
        // The lowercased login type value is both sent and signed.
        val type = secureInput.type.loginType.value.lowercase()
        val timestamp = currentTimestamp()
        val userName = secureInput.userName
        val password = secureInput.password.encodePassword()

        // The signature covers gameID, secureSessionID, userName, encoded password, type and
        // timestamp only, so sessionID and userID are not covered by it.
        val sig = AI.signParams(gameID, secureSessionID, userName, password, type, timestamp)

        return hashMapOf(
            Pair("sessionID", sessionID),
            Pair("userID", userID),
            Pair("secureSessionID", secureSessionID),
            Pair("gameID", gameID),
            Pair("type", type),
            Pair("timestamp", timestamp),
            Pair("u", userName),
            Pair("p", password),
            Pair("sig", sig),
            Pair("ver", AI.prt("1.2.3"))
        )
    }

    /**
     * Returns the trimmed username when non-blank, else the normalized password when non-blank,
     * else whatever pickPassword returns for the confirm and password pair.
     */
    fun resolvePassword(): String? {
        val normalizedUsername = secureInput.userName.trimToNull()?.takeIf { it.isNotBlank() }
        return normalizedUsername
            ?: secureInput.password.normalizePassword()?.takeIf { it.isNotBlank() }
            ?: secureInput.confirmPassword.pickPassword(secureInput.password)
    }
}
