/*
 * Completion carries nothing; an error arrives as a non-null java.lang.Error.
 */
package vng.com.sdk.core.interfaces

/**
 * Result of PASS.showPage and PASS.showWebView: ShowPageResultHandler calls onError with the
 * page's error and onComplete when the page closed without one.
 */
interface ShowPageListener {
    fun onComplete()

    fun onError(error: Error)
}
