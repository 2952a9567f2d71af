/*
 * Exception that carries a message and whether the failed reward call may be retried.
 */
package vng.com.sdk.internal

internal data class RewardError(override var message: String?, val isRetry: Boolean) : Exception(message)
