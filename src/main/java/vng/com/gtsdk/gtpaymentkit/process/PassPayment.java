/*
 * The subclass that BasePassPayment.getInstance returns. It logs the product ID before each
 * receipt verification request, then defers to the base implementation.
 */
package vng.com.gtsdk.gtpaymentkit.process;

import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.gtpaymentkit.listener.VerifyCallback;
import vng.com.gtsdk.gtpaymentkit.model.ReceiptInfo;

public class PassPayment extends BasePassPayment {


    @Override
    public void startVerifyReceipt(ReceiptInfo receiptInfo, VerifyCallback verifyCallback) {
        Utils.printLog("GoogleIAPService: VerifyReceipt Real itemID: " + receiptInfo.getSkuID());
        super.startVerifyReceipt(receiptInfo, verifyCallback);
    }
}
