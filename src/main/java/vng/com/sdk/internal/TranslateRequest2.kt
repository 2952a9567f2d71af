package vng.com.sdk.internal

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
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

    /**
     * Retrofit needs a base URL, though the full URL sent with @Url replaces it: the template's
     * host.
     */
    override fun getBaseUrl(): String =
        translate.url?.toHttpUrlOrNull()?.resolve("/")?.toString() ?: "https://localhost/"

    /** The URL the request is sent to, built from the translation template. */
    abstract fun buildUrl(): String

    /** The parameters the translation executor sends and reads back (the "url" at least). */
    abstract fun toParams(): HashMap<String, Any>
}
