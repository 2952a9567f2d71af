/*
 * A single callback, so an empty string is the only sign of no result.
 */
package vng.com.sdk.core.interfaces

/**
 * Result of PASS.translate: the translated text, empty when there is none (TranslateResultHandler).
 */
interface TranslateListener {
    fun onComplete(text: String)
}
