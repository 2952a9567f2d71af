/*
 * A plain mutable holder; orderNumber stays 0 until whoever builds the order sets it.
 */
package vng.com.gtsdk.gtpaymentkit.model;

/** An order created on the payment server; its number goes with the store purchase. */
public class OrderEntity {
    public long orderNumber;

    public OrderEntity() {
    }
}
