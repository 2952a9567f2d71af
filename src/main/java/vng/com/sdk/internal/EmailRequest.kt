/*
 * Builds the email login request. invalidSession checks the typed email and password before
 * sending, and buildParams turns them into the signed parameter map with game and device fields.
 * Both read the credentials through CredentialsUseCase's getters, which give empty text for null,
 * so a missing email or password reaches the validators and the map as "".
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.extensions.encodePassword
import vng.com.sdk.internal.core.helper.extensions.validatePassword
import vng.com.sdk.internal.core.helper.extensions.validateEmail
import vng.com.sdk.internal.core.helper.lib352.AI

open class EmailRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo
) : CredentialsUseCase(gameInfo, gameConfig) {
    override val loginType: LoginType
        get() = LoginType.EMAIL

    /**
     * The email's check message if the email is not valid, otherwise the password's check message
     * if the password is not valid, otherwise null: the request can be sent.
     */
    override fun invalidSession(): String? =
        emailOrEmpty.validateEmail()?.takeIf { it.isNotBlank() }
            ?: passwordOrEmpty.validatePassword()?.takeIf { it.isNotBlank() }
    /**
     * Every call builds a fresh map with a new timestamp, so two calls give different timestamp
     * and sig values.
     */
    override fun buildParams(): HashMap<String, Any?> {
        // Encoded once, so the signature and the "password" param use the same encoded value. The
        // raw password never enters the map.
        val password = passwordOrEmpty.encodePassword()
        // A missing gameID becomes "", both among the signed values and as the gameID parameter.
        val gameId = gameInfo.gameID.orEmpty()
        // Read once, so the signed timestamp and the "timestamp" parameter are the same value.
        val timestamp = currentTimestamp()
        // Signs emailOrEmpty, not the email getter above, so the fallback does not apply here.
        val signature = AI.sign(gameId, emailOrEmpty, password, timestamp)

        val params = HashMap<String, Any?>()
        params["email"] = emailOrEmpty
        params["password"] = password
        params["timestamp"] = timestamp
        params["sig"] = signature
        params["gameID"] = gameId
        // game_version carries gameInfo.uniqueKey.
        params["game_version"] = gameInfo.uniqueKey
        // lang and deviceID come from the game config, not from the user info.
        params["lang"] = gameConfig.language
        params["deviceID"] = gameConfig.deviceId
        // Null when ipInfo is missing.
        params["country_login"] = gameConfig.ipInfo?.country
        params["ver"] = AI.prt("1.2.3")
        return params
    }
}
