/*
 * Schedules retries for receipts whose verification failed with a retryable result. Pending
 * receipts live in StackReceiptInfo under "gtPendingReceipt", and a single CountDownTimer is armed
 * for the earliest due one. When the timer fires, the due receipts are popped, the timer is
 * re-armed for the next one, and each popped receipt goes to the registered callback.
 */
package vng.com.gtsdk.gtpaymentkit.process;

import android.os.CountDownTimer;

import java.util.ArrayList;

import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.gtpaymentkit.config.TimeVerify;
import vng.com.gtsdk.gtpaymentkit.model.ReceiptInfo;

public class RetryReceipt {

    private static RetryReceipt instance;
    private CountDownTimer mCountDownTimer;
    private RetryReceiptCallback mRetryReceiptCallback;

    public static RetryReceipt getInstance() {
        if (instance == null) {
            instance = new RetryReceipt();
        }
        return instance;
    }

    private RetryReceipt() {
    }

    public void setCallback(RetryReceiptCallback callback) {
        mRetryReceiptCallback = callback;
    }

    public void updateReceipt(ReceiptInfo receiptInfo) {
        // Evaluated before update() raises the count, so a receipt is queued only while it is not
        // already in the stack and its attempt count is below the number of TimeVerify delays.
        boolean isFirst = !StackReceiptInfo.getInstance().contains(receiptInfo) && receiptInfo.getCountVerified() < TimeVerify.length();
        Utils.printLog("GoogleIAPService: Start updateReceipt item: " + receiptInfo.getSkuID() + " isSave: " + isFirst + ", detail: " + receiptInfo.toJson());
        receiptInfo.update();
        Utils.printLog("GoogleIAPService: End updateReceipt item: " + receiptInfo.getSkuID());
        if (isFirst) {
            StackReceiptInfo.getInstance().add("gtPendingReceipt", receiptInfo);
        }
        // start() runs even when nothing was queued, re-arming the timer from whichever pending
        // receipt is earliest.
        start();
    }

    public boolean isItemHashNotVerified(String ItemID) {
        return StackReceiptInfo.getInstance().contains(ItemID);
    }

    public synchronized void start() {
        // Any previous timer is cancelled first, so only one countdown is active at a time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (!StackReceiptInfo.getInstance().hasItems("gtPendingReceipt")) {
            return;
        }
        ReceiptInfo receiptInfo = StackReceiptInfo.getInstance().getFirstUpdateTime("gtPendingReceipt");
        if (receiptInfo == null) {
            return;
        }
        // A receipt due at 1700 s with the clock at 1695000 ms gives a delta of 5000 ms. An
        // overdue receipt gives a negative delta, and the timer finishes straight away.
        final long delta = receiptInfo.getTimeUpdateWithMilisecond() - System.currentTimeMillis();
        Utils.printLog("GoogleIAPService: Start CountDown with delta time: " + delta);
        mCountDownTimer = new CountDownTimer(delta, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Utils.printLog("GoogleIAPService: Finish CountDown with delta time: " + delta);
                ArrayList<ReceiptInfo> list = StackReceiptInfo.getInstance().popAllAtTime("gtPendingReceipt");
                // The timer is re-armed for the remaining pending receipts before the popped ones
                // are handed to the callback.
                RetryReceipt.getInstance().start();
                for (int i = 0; i < list.size(); i++) {
                    ReceiptInfo info = list.get(i);
                    mRetryReceiptCallback.onFinish(info);
                }
            }
        }.start();
    }

    public interface RetryReceiptCallback {
        void onFinish(ReceiptInfo receiptInfo);
    }
}
