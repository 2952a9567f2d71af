/*
 * Success carries no data; a failure carries a message plus a flag deciding the item's
 * consumption.
 */
package vng.com.gtsdk.gtpaymentkit.listener;

/** Result of verifying a receipt; on failure, whether the item may be consumed anyway. */
public interface VerifyCallback {
    void verifySuccess();

    void verifyFail(String message, boolean isConsumeItem);
}
