/*
 * Shared integer result codes: success is 1, plus three other named values.
 */
package vng.com.sdk.internal

internal object ErrorCodes {
    const val RESULT_SUCCESS = 1
    const val ERROR_CODE_NEG_21 = -21
    const val ERROR_CODE_NEG_22 = -22
    const val ERROR_CODE_432 = 432
}
