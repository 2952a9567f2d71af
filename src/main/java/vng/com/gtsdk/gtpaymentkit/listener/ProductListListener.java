/*
 * Delivers the product list in one call, with no separate error callback.
 */
package vng.com.gtsdk.gtpaymentkit.listener;

import java.util.List;

import vng.com.gtsdk.core.model.SkuDetails;

/** The store's products, as the old model. */
public interface ProductListListener {
    void onFinished(List<SkuDetails> list);
}
