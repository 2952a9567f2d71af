/*
 * Four receipt states, in ordinal order UNKNOWN, VERIFYING, PENDING_VERIFY, CONSUME.
 */
package vng.com.sdk.internal

internal enum class ReceiptState {
    UNKNOWN,
    VERIFYING,
    PENDING_VERIFY,
    CONSUME
    ;

}
