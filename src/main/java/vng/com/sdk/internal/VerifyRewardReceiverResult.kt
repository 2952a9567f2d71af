/*
 * Reward verification result: the success flag and message go to ResultData, and isRetry is an
 * extra flag.
 */
package vng.com.sdk.internal

data class VerifyRewardReceiverResult(
    val isSuccess: Boolean = false,
    val errorMessage: String? = null,
    val isRetry: Boolean = false
) : ResultData<Boolean>(isSuccess, errorMessage)
