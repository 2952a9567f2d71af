/*
 * Supplies CredentialsUseCase with the EMAIL login type, input validation and the request map for
 * an email login, reading email, password and confirmation through inherited accessors. Validation
 * and map building are separate calls, and buildParams does not call invalidSession itself.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.encryptPassword
import vng.com.sdk.internal.core.helper.extensions.validatePassword
import vng.com.sdk.internal.core.helper.extensions.validateConfirmPassword
import vng.com.sdk.internal.core.helper.extensions.timestamp
import vng.com.sdk.internal.core.helper.extensions.validateEmail
import vng.com.sdk.internal.core.helper.lib352.AI

class EmailLoginRequest(
    gameInfo: GameInfo, gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo
) :
    CredentialsUseCase(gameInfo, gameConfig) {

    override val loginType: LoginType
        get() = LoginType.EMAIL

    // The first check that fails, email, then password, then its confirmation; null when all pass
    override fun invalidSession(): String? =
        emailOrEmpty.validateEmail()?.takeIf { it.trim().isNotEmpty() }
            ?: passwordOrEmpty.validatePassword()?.takeIf { it.trim().isNotEmpty() }
            ?: confirmPasswordOrEmpty.validateConfirmPassword(passwordOrEmpty)

    override fun buildParams(): HashMap<String, Any?> {
        // Encrypted once and reused for password, retypePassword and both password slots of the
        // sig input, so all four always match.
        val encryptPassword: String = passwordOrEmpty.encryptPassword()
        val gameID = gameInfo.gameID ?: ""
        // Read once so that the sig input and the timestamp field carry the same value.
        val timestamp = timestamp()
        // The inputs follow the map's order for gameID, deviceID, email, password, retypePassword
        // and timestamp; lang, country and ver are not among them.
        val sig = AI.hash(
            arrayOf(
                gameID,
                gameConfig.deviceId ?: "",
                emailOrEmpty,
                encryptPassword,
                encryptPassword,
                timestamp
            )
        )
        // Null gameID and deviceId were already turned into empty strings, but lang and country
        // can still be null, hence the Any? values.
        return hashMapOf(
            Pair("gameID", gameID),
            Pair("email", emailOrEmpty),
            Pair("password", encryptPassword),
            Pair("retypePassword", encryptPassword),
            Pair("timestamp", timestamp),
            Pair("lang", gameConfig.language),
            Pair("country", gameConfig.ipInfo?.country),
            Pair("deviceID", gameConfig.deviceId ?: ""),
            Pair("sig", sig),
            Pair("ver", AI.prt("1.2.3"))
        )
    }

}
