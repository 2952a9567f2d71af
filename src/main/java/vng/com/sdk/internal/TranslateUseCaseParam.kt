/*
 * Bundles a GameInfo, TranslationInfo and Translate into one request and use-case parameter, with
 * data-class equality over all three.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.TranslationInfo

internal data class TranslateUseCaseParam(
    val gameInfo: GameInfo,
    val translationInfo: TranslationInfo,
    val translate: Translate
) : BaseRequest(), UseCaseParam<TranslateUseCaseParam>
