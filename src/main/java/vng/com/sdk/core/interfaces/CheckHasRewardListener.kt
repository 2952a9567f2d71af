/*
 * A successful check answers with a boolean; a failure carries only a message string, not an Error
 * object.
 */
package vng.com.sdk.core.interfaces

/**
 * Result of PASS.checkItemReward: whether the user has a pre-registration reward to claim, or the
 * error message of the check (RewardCheckHandler).
 */
interface CheckHasRewardListener {
    fun onSuccess(hasReward: Boolean)

    fun onError(error: String)
}
