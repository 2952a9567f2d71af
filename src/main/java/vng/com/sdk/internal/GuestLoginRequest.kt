/*
 * Builds the parameters of a guest login, which carries no user credentials. buildParams signs the
 * game ID, the device ID and the timestamp, and adds language, country and ver. loginType is
 * always GUEST, and the social user info is whatever the caller passed in.
 */
package vng.com.sdk.internal

import java.util.HashMap

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.lib352.AI

internal open class GuestLoginRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    socialUserInfo: SocialUserInfo
) : GameConfigBase(gameInfo, gameConfig) {

    /**
     * Exposes the constructor argument, unchanged, through the base class's abstract property.
     */
    override val socialUserInfo: SocialUserInfo = socialUserInfo

    override val loginType: LoginType = LoginType.GUEST

    /**
     * A missing game ID or device ID becomes an empty string, so the signature and the map always
     * get a value.
     */
    override fun buildParams(): HashMap<String, Any?> {
        val gameID = gameInfo.gameID ?: ""
        // Reads the timestamp once so the signed value and the sent value are the same.
        val timestamp = currentTimestamp()

        // Request signature over game id, device id and timestamp
        val sig =
            AI.sign(gameID, gameConfig.deviceId ?: "", timestamp)

        // Lang and country may be null here. Country is null when no IP info is known.
        return hashMapOf(
            "deviceID" to (gameConfig.deviceId ?: ""),
            "timestamp" to timestamp,
            "sig" to sig,
            "gameID" to gameID,
            "lang" to gameConfig.lang,
            "country" to gameConfig.ipInfo?.country,
            "ver" to AI.prt("1.2.3")
        )
    }
}
