/*
 * Unwraps the created order's id from the data object.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.OrderData

data class CreateOrderResponse(
    @SerializedName("data")
    private val data: OrderData,
) : BaseResponse<Long>() {
    /**
     * Success is still judged by the inherited returnCode > 0 check.
     */
    override fun getData(): Long {
        return data.id
    }
}
