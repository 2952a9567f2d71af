package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.SecureInput
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.extensions.encodePassword
import vng.com.sdk.internal.core.helper.extensions.validatePassword
import vng.com.sdk.internal.core.helper.extensions.validateConfirmPassword
import vng.com.sdk.internal.core.helper.extensions.validateEmail
import vng.com.sdk.internal.core.helper.lib352.AI

/**
 * Builds the signed secure-login parameters from the secure input and the current session.
 */
internal open class SecureLoginRequest(
    gameInfo: GameInfo, private val secureInput: SecureInput, private val userInfo: UserInfo
) : GameInfoBase(gameInfo) {

    /** The route the secure-account executor sends it to (LoginApi.secureAccountSecure). */
    override fun getEndpoint(): String? = "/api/login/secureAccount/secure"

    override fun buildParams(): HashMap<String, Any?> {
        // Missing user or session IDs are sent as empty strings.
        val userID = userInfo.userId ?: ""
        val sessionID = userInfo.sessionId ?: ""
        val secureSessionID = secureInput.secureSessionId
        val gameID = gameInfo.gameID ?: ""
        // The lowercased login type value is both sent and signed.
        val type = secureInput.type.loginType.name.lowercase()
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

    /** The first input error (shown to the user), or null when the input may be sent. */
    open fun validate(): String? = firstInputError()

    /**
     * Returns the username's (email's) error when non-blank, else the password's error when
     * non-blank, else whatever validateConfirmPassword returns for the confirm and password pair.
     * (The username is checked as an email: trimming it returned the username itself as the
     * error, so every filled-in form was rejected with its own email as message.)
     */
    fun firstInputError(): String? {
        val emailError = secureInput.userName.validateEmail()?.takeIf { it.isNotBlank() }
        return emailError
            ?: secureInput.password.validatePassword()?.takeIf { it.isNotBlank() }
            ?: secureInput.confirmPassword.validateConfirmPassword(secureInput.password)
    }
}
