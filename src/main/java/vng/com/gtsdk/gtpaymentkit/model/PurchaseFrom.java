/*
 * Three origin tags for a purchase result; the constants carry no extra data.
 */
package vng.com.gtsdk.gtpaymentkit.model;

/**
 * Where a purchase result comes from: the user's own purchase flow (OWNER), a stray update from the
 * store (INVENTORY_STORE), or the check for unconsumed purchases at start-up (RESUME_APP).
 */
public enum PurchaseFrom {
    OWNER,
    INVENTORY_STORE,
    RESUME_APP
}
