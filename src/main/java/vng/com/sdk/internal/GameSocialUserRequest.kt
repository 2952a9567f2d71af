package vng.com.sdk.internal

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.ZingIdLoginRequest

/**
 * Narrows ZingIdLoginRequest so socialUserInfo is a required non-null constructor argument, passed
 * through unchanged to the base.
 */
internal open class GameSocialUserRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo,
) : ZingIdLoginRequest(gameInfo = gameInfo, gameConfig = gameConfig, socialUserInfo = socialUserInfo)
