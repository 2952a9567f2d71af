/*
 * Holds the state of one purchase at a time for a payment adapter. start() records the purchase
 * and its listener and raises isProcessing, and the subclass later ends the purchase through
 * onSuccess() or onFail(), which lower the flag before notifying the listener. The wallet URL is
 * static, so every adapter instance and the payment process classes read the same value through
 * getWalletRoot(). Subclasses supply the unconsumed-purchase check and the reward calls.
 * checkNonConsume changes only through setCheckNonConsume.
 */
package vng.com.gtsdk.gtpaymentkit.adapter;

import vng.com.gtsdk.core.model.PaymentInfo;
import vng.com.gtsdk.core.model.RewardInfo;
import vng.com.gtsdk.gtpaymentkit.listener.CheckHasRewardListener;
import vng.com.gtsdk.gtpaymentkit.listener.PaymentListener;
import vng.com.gtsdk.gtpaymentkit.listener.VerifyRewardListener;

/**
 * Base of the old kit's payment adapter: keeps the purchase in progress and its listener, the
 * wallet (receipt-verification) URL shared by the payment process classes, and whether the
 * unconsumed-purchase check already ran.
 */
public abstract class BasePaymentAdapter {
    /**
     * Static, so one value serves all adapters; it starts empty, and getWalletRoot() returns empty
     * until setWalletUrl runs.
     */
    private static String walletRoot = "";

    protected PaymentInfo paymentInfo;
    protected PaymentListener listener;
    /**
     * True from start() until the next onSuccess() or onFail(); start() doesn't look at it, so a
     * second start replaces the stored purchase and listener.
     */
    protected boolean isProcessing = false;
    private boolean checkNonConsume = false;

    /** Starts a purchase: stores it and its listener and marks a payment as running. */
    public void start(PaymentInfo info, PaymentListener listener) {
        this.paymentInfo = info;
        this.listener = listener;
        this.isProcessing = true;
    }

    public void setWalletUrl(String url) {
        // Null is stored as an empty string, so getWalletRoot() never returns null; although this
        // is an instance method, it writes the static field, so the last call wins for every
        // adapter.
        walletRoot = url == null ? "" : url;
    }

    /** The receipt-verification URL the adapter set. */
    public static String getWalletRoot() {
        return walletRoot;
    }

    public boolean isCheckNonConsume() {
        return checkNonConsume;
    }

    public void setCheckNonConsume(boolean checkNonConsume) {
        this.checkNonConsume = checkNonConsume;
    }

    public boolean isProcessing() {
        return isProcessing;
    }

    /** Verifies and consumes purchases an earlier session left unconsumed. */
    public abstract void checkItemNonConsume();

    public abstract void checkItemReward(CheckHasRewardListener checkHasRewardListener);

    public abstract void verifyRewared(RewardInfo rewardInfo, VerifyRewardListener verifyRewardListener);

    /** The running purchase succeeded. */
    protected void onSuccess() {
        // Cleared before notifying, so isProcessing() already reads false inside the listener's
        // callback.
        isProcessing = false;
        // Read once into a local so the null check and the call use the same reference.
        PaymentListener l = listener;
        if (l != null) {
            l.onSuccess();
        }
    }

    /** The running purchase failed with [message]. */
    protected void onFail(String message) {
        isProcessing = false;
        PaymentListener l = listener;
        if (l != null) {
            l.onFail(message);
        }
    }
}
