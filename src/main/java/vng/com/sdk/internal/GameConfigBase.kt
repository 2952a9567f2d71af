package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

internal abstract class GameConfigBase(

    gameInfo: GameInfo,
    gameConfig: GameConfig
) : LoginSessionParams(gameInfo, gameConfig) {
    /**
     * Requests built on this base have no input to check: nothing keeps them from being sent.
     */
    override fun invalidSession(): String {
        return ""
    }
}
