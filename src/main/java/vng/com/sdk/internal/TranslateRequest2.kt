package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.TranslationInfo

/**
 * Translation request; the executor picks the backend from the concrete subtype.
 */
internal abstract class TranslateRequest2 : BaseNetworkConfig<HashMap<String, Any>>() {
    abstract fun getTranslate(): Translate?
    abstract fun setTranslate(value: Translate)
    /**
     * Also supplies the message used when no backend matches.
     */
    abstract fun getTranslationInfo(): TranslationInfo
    abstract fun setTranslationInfo(value: TranslationInfo)
}
