/*
 * Subclasses supply only the signed URL and the parameter map. The final overrides route the base
 * request's buildUrl and toParams to them, so neither can be replaced further down.
 */
package vng.com.sdk.internal

/**
 * A translation request whose URL comes from the server's signed template (the private-account
 * translation, TranslateRequest): it builds the signed URL ([buildTranslateUrl]) and sends it as
 * the "url" parameter ([getParams]).
 */
internal abstract class TranslateUrlBase : TranslateRequest2() {
    abstract override fun getParams(): HashMap<String, Any>

    abstract fun buildTranslateUrl(): String

    final override fun buildUrl(): String = buildTranslateUrl()

    final override fun toParams(): HashMap<String, Any> = getParams()
}
