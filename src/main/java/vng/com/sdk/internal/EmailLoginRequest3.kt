package vng.com.sdk.internal

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.extensions.encodePassword
import vng.com.sdk.internal.core.helper.extensions.normalize
import vng.com.sdk.internal.core.helper.extensions.nullIfBlank
import vng.com.sdk.internal.core.helper.lib352.AI

internal open class EmailLoginRequest3(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo
) : CredentialsUseCase(gameInfo, gameConfig) {
    override val loginType: LoginType
        get() = LoginType.EMAIL

    /**
     * Uses the email if it is non-blank. Otherwise it uses the normalized password text if that is
     * non-blank, and otherwise null.
     */
    override val email: String?
        get() = emailOrEmpty.nullIfBlank()?.takeIf { it.isNotBlank() }
            ?: passwordOrEmpty.normalize()?.takeIf { it.isNotBlank() }
    override fun buildRequestMap(): HashMap<String, Any?> {
        // Encoded once, so the signature and the "password" param use the same encoded value. The
        // raw password never enters the map.
        val password = passwordOrEmpty.encodePassword()
        val gameId = gameInfo.gameID.orEmpty()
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
        params["lang"] = gameConfig.language
        params["deviceID"] = gameConfig.deviceId
        // Null when ipInfo is missing.
        params["country_login"] = gameConfig.ipInfo?.country
        params["ver"] = AI.prt("1.2.3")
        return params
    }
}
