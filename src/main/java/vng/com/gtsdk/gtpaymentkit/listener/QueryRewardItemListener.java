/*
 * The query yields a Billing Library purchase, which may be null, or a java.lang.Error on failure.
 */
package vng.com.gtsdk.gtpaymentkit.listener;

import com.android.billingclient.api.Purchase;

/** Result of looking for a pre-registration reward among the owned purchases (null: none). */
public interface QueryRewardItemListener {
    void onQuerySuccess(Purchase purchase);

    void onQueryFail(Error error);
}
