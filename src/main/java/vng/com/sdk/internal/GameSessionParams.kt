/*
 * Passes game info, game config and user info unchanged to LoginRequest, adding no fields or
 * behavior of its own.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

internal class GameSessionParams(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    userInfo: UserInfo
) : LoginRequest(gameInfo, gameConfig, userInfo)
