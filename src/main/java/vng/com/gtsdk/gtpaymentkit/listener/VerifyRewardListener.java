/*
 * A claim ends in success or in one of two failures, told apart by whether a retry is allowed.
 */
package vng.com.gtsdk.gtpaymentkit.listener;

/** Result of claiming a pre-registration reward. */
public interface VerifyRewardListener {
    void onFinishSuccess(String message);

    void onFinishFailToRetry(String message);

    void onFinishFailNonRetry(String message);
}
