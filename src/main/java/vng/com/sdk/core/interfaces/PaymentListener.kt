/*
 * Success carries nothing; the failure message is non-null, unlike LoginListener's nullable Error.
 */
package vng.com.sdk.core.interfaces

/**
 * Result of PASS.pay: PaymentResultHandler calls onFail with the message of a failed payment and
 * onSuccess otherwise.
 */
interface PaymentListener {
    fun onSuccess()

    fun onFail(message: String)
}
