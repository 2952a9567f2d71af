package vng.com.sdk.internal

import vng.com.sdk.core.data.models.AIHelpApiConfig

/**
 * Opens AIHelp's customer support with the game's entrance and welcome text
 * (PASS.showAIHelpConfig): AiHelpUseCase hands the config's AIHelp ApiConfig to AIHelpSupport.show.
 */
internal class ShowHelpRequest(val userInfo: AIHelpApiConfig) : SdkBase()
