package vng.com.gtsdk.core.analytic;

import vng.com.sdk.PASS;

/**
 * The old kit's analytics entry: the Facebook purchase-funnel events of the payment kit, sent
 * through PASS's Facebook analytics.
 */
public class GTAnalytics {
    private static GTAnalytics instance;

    public static synchronized GTAnalytics getInstance() {
        if (instance == null) {
            instance = new GTAnalytics();
        }
        return instance;
    }

    /** A purchase of [itemId] was started at [price] [currency]. */
    public void facebookEventInitiatedCheckout(String itemId, double price, String currency) {
        PASS.facebookEventInitiatedCheckout(itemId, price, currency);
    }

    /** A purchase of [itemId] was verified and delivered. */
    public void facebookEventPurchased(String itemId, double price, String currency) {
        PASS.facebookEventPurchased(itemId, price, currency);
    }
}
