package vng.com.gtsdk

import vng.com.sdk.core.data.models.SkuDetails
import vng.com.sdk.core.interfaces.ProductListListener

class ProductListListenerAdapter(private val listener: vng.com.gtsdk.gtpaymentkit.listener.ProductListListener) :
    ProductListListener {
    override fun onFinished(list: List<SkuDetails>) {
        // Convert to the old model, skipping entries that have no old equivalent
        val mList: MutableList<vng.com.gtsdk.core.model.SkuDetails> = mutableListOf()
        for (mSkuDetails in list) {
            // When toOldSkuDetails() returns null, continue skips that item, so the result can be
            // shorter than the input, and an empty input gives an empty list.
            mList.add(mSkuDetails.toOldSkuDetails() ?: continue)
        }
        listener.onFinished(mList)
    }
}
