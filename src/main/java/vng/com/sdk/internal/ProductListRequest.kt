/*
 * Receives a broadcast result and passes it to an optional product list listener; when no listener
 * is set, handleData drops the data.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.data.models.SkuDetails
import vng.com.sdk.core.interfaces.ProductListListener

class ProductListRequest(key: String) : BaseEventReceiver<ResultData<*>>(key) {

    private var listener: ProductListListener? = null

    fun setListener(listener: ProductListListener?) {
        this.listener = listener
    }

    override fun handleData(context: Context, data: ResultData<*>) {
        // A null value reaches the listener as an empty list.
        listener?.onFinished(data.value as List<SkuDetails>? ?: emptyList())
    }

    fun getListener(): ProductListListener? {
        return listener
    }
}
