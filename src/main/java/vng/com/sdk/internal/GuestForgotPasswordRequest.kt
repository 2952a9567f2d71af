/*
 * Builds the form parameters of a guest forgot-password call. buildParams sends the email, a
 * timestamp, the game ID, language, login country and a sig and ver value. getEmail gives the
 * email back only when it has non-blank content.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.timestamp
import vng.com.sdk.internal.core.helper.extensions.trimmedOrNull
import vng.com.sdk.internal.core.helper.lib352.HashHelper

open class GuestForgotPasswordRequest(
    gameInfo: GameInfo,
    private val gameConfig: GameConfig,
    private val email: String
) : PpServerRequest(gameInfo) {

    /**
     * The sig hashes game ID, email and timestamp, so all three must go out exactly as they were
     * hashed.
     */
    override fun buildParams(): HashMap<String, Any?> {
        // A missing game ID is hashed and sent as "", never as null.
        val gameId = gameInfo.gameID ?: ""
        val timestamp = timestamp()
        val sig = HashHelper.hash(gameId, email, timestamp)
        val params: HashMap<String, Any?> = hashMapOf()
        params[SdkKeys.EMAIL] = email
        params[SdkKeys.TIMESTAMP] = timestamp
        params[SdkKeys.SIG] = sig
        params[SdkKeys.GAME_ID] = gameId
        params[SdkKeys.LANG] = gameConfig.getLang()
        // This is null when no IP info is known, so the country key is still present but holds
        // null.
        params[SdkKeys.COUNTRY_LOGIN] = gameConfig.getIpInfo()?.getCountryLogin()
        params[SdkKeys.VER] = HashHelper.prt("1.2.3")
        return params
    }

    fun getEmail(): String? {
        // Returns null for an email that is empty or only whitespace.
        return email.trimmedOrNull()?.takeIf { it.trim().isNotEmpty() }
    }
}
