/*
 * Pairs an optional ExtendCode with a milliseconds value kept as a string.
 */
package vng.com.sdk.internal

internal data class ErrorCodeConfig(
    val extendCode: ExtendCode? = null,
    val milliSeconds: String? = null
)
