package vng.com.sdk.internal

import vng.com.sdk.core.data.models.AIHelpUserInfo

/**
 * Hands the player's identity to AIHelp (PASS.setAIHelpUser): AiHelpUseCase signs it with the
 * game's AIHelp app key and passes it to AIHelpSupport.updateUserInfo.
 */
internal class UpdateUserInfoRequest(val userInfo: AIHelpUserInfo) : SdkBase()
