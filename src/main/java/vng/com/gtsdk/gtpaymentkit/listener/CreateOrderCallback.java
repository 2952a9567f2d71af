/*
 * Either the created order, carrying its order number, or the failure message of the order
 * request.
 */
package vng.com.gtsdk.gtpaymentkit.listener;

import vng.com.gtsdk.gtpaymentkit.model.OrderEntity;

/** Result of creating an order on the payment server. */
public interface CreateOrderCallback {
    void createSuccess(OrderEntity orderEntity);

    void createFail(String message);
}
