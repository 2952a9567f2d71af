package vng.com.sdk.internal

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.GameRequest

/**
 * Narrows GameRequest so socialUserInfo is a required non-null constructor argument, passed
 * through unchanged to the base.
 */
internal open class GameSocialUserRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo,
) : GameRequest(gameInfo = gameInfo, gameConfig = gameConfig, socialUserInfo = socialUserInfo)
