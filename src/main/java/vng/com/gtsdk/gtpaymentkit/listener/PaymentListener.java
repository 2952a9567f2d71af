/*
 * A purchase ends in onSuccess with no data or onFail with a message.
 */
package vng.com.gtsdk.gtpaymentkit.listener;

/** Result of a purchase of the old payment kit. */
public interface PaymentListener {
    void onSuccess();

    void onFail(String message);
}
