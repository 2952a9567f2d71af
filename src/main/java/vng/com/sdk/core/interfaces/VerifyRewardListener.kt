/*
 * Callback contract through which a reward registration reports its outcome; each of the three
 * methods receives a non-null message, and which one is called tells success, retryable failure or
 * final failure.
 */
package vng.com.sdk.core.interfaces

/**
 * Result of PASS.verifyReward, the registration of a pre-registration reward purchase. The members
 * are those of its GTSDK twin `BasePassPayment.VerifyRewardListener`: the server's message on
 * success, on a failure worth retrying (network, no product), and on a final failure; the three
 * cases of VerifyRewardReceiverResult (isSuccess, isRetry).
 */
interface VerifyRewardListener {
    fun onFinishSuccess(message: String)

    fun onFinishFailToRetry(message: String)

    fun onFinishFailNonRetry(message: String)
}
