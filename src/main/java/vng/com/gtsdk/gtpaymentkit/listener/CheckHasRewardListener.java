/*
 * Two outcomes of the reward check: a yes/no answer or an error message.
 */
package vng.com.gtsdk.gtpaymentkit.listener;

/** Whether a pre-registration reward is waiting in the store. */
public interface CheckHasRewardListener {
    void onSuccess(boolean hasReward);

    void onError(String message);
}
