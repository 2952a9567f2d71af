package vng.com.sdk.internal

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

internal open class SocialUserRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    socialUserInfo: SocialUserInfo
) : GuestLoginRequest(gameInfo, gameConfig, socialUserInfo) {
    final override val socialUserInfo: SocialUserInfo

    init {
        // Kept in this class so socialUserInfo is the value passed at construction.
        this.socialUserInfo = socialUserInfo
    }
}
