/*
 * A concrete session that passes game info, game config and the social user unchanged to
 * GameSessionBase and adds nothing.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

internal class GameSessionInfo(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    socialUserInfo: SocialUserInfo
) : GameSessionBase(gameInfo, gameConfig, socialUserInfo)
