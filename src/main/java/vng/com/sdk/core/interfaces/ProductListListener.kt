/*
 * With a single callback and no error path, an empty list is the only sign that nothing came back.
 */
package vng.com.sdk.core.interfaces

import vng.com.sdk.core.data.models.SkuDetails

/**
 * Result of PASS.getProductList: the store details of the requested items, empty when none were
 * found (ProductListRequest; ProductListListenerAdapter adapts it to the old GTSDK listener).
 */
interface ProductListListener {
    fun onFinished(list: List<SkuDetails>)
}
