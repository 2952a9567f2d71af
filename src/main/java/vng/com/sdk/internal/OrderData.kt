package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName

/** The "data" of the create-order answer (CreateOrderResponse): the number of the new order. */
data class OrderData(
    @SerializedName("id")
    val id: Long = 0L,
)
