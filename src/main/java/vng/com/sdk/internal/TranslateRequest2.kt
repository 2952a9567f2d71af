package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.Translate
import vng.com.sdk.internal.core.data.models.TranslationInfo

/**
 * Translation request; the executor picks the backend from the concrete subtype.
 */
internal abstract class TranslateRequest2 : BaseNetworkConfig<HashMap<String, Any>>() {
    abstract var translate: Translate
    /**
     * Also supplies the message used when no backend matches.
     */
    abstract var translationInfo: TranslationInfo

    /** The URL the request is sent to, built from the translation template. */
    abstract fun buildUrl(): String

    /** The parameters the translation executor sends and reads back (the "url" at least). */
    abstract fun toParams(): HashMap<String, Any>
}
