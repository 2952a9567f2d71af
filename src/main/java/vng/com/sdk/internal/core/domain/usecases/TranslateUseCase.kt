/*
 * Translates text with one of two request kinds, chosen by account type, and can log a tracking
 * event first. buildRequest hands the param back unchanged, so execute does all the work. It fills
 * a missing language from the stored game config, builds a URL-style request for FREE or a
 * game-info request for PRIVATE, and sends it to the repository. Every failure path returns the
 * same error result.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import vng.com.sdk.internal.core.helper.locale.LocaleHelper
import vng.com.sdk.internal.MultiRepositoryStringUseCase
import vng.com.sdk.internal.ServerAccountType
import vng.com.sdk.internal.TranslateRequest
import vng.com.sdk.internal.TranslateRequest2
import vng.com.sdk.internal.TranslateUseCaseParam
import vng.com.sdk.internal.TranslationExecutor
import vng.com.sdk.internal.TranslationUrlBuilder
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.hasText
import vng.com.sdk.internal.core.helper.extensions.readData

internal class TranslateUseCase(private val repository: TranslationExecutor) :
    MultiRepositoryStringUseCase(repository) {

    @Inject
    lateinit var gameConfig: SecureDataStoreSerializer<GameConfig>

    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    override suspend fun execute(useCaseParam: TranslateUseCaseParam): Result2<String> {
        val translationInfo = useCaseParam.translationInfo
        // When language has no text, it is set in place on translationInfo, so the caller's object
        // keeps the locale derived from the config's country.
        if (!translationInfo.language.hasText()) {
            val config = gameConfig.readData()
            translationInfo.language = LocaleHelper.getLocaleForCountry(country = config.country)
        }
        // A null type is logged as 0, and the when below builds no request for it.
        val translateType = useCaseParam.translate.type?.value ?: 0
        val language = translationInfo.language ?: ""
        if (useCaseParam.translate.trackLog) {
            PassManager.sdkContext.trackEvent(
                hashMapOf(
                    "EventType" to "Translate",
                    "TranslateLanguage" to language,
                    "TranslateType" to translateType.toString()
                )
            )
        }
        val request: TranslateRequest2? = when (useCaseParam.translate.type) {
            ServerAccountType.FREE -> {
                TranslationUrlBuilder(
                    translationInfo,
                    useCaseParam.translate
                )
            }

            ServerAccountType.PRIVATE -> {
                TranslateRequest(
                    translationInfo = translationInfo,
                    translate = useCaseParam.translate,
                    gameInfo = useCaseParam.gameInfo
                )
            }

            else -> null
        }
        // A missing request or any non-Success result falls through to an Error with code "-1" and
        // translationInfo's message, so the repository's own error is not passed on.
        if (request != null) {
            val result = repository.execute(request)
            if (result is Result2.Success) {
                return result
            }
        }
        return Result2.Error(
            code = "-1",
            error = translationInfo.errorMessage
        )
    }

    /**
     * Returning the param itself makes the built request and execute's input the same object.
     */
    override suspend fun buildRequest(useCaseParam: TranslateUseCaseParam) = useCaseParam
}
