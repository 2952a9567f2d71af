package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The support part of the boot payload's login channels: the items the support screen lists
 * (SupportItemsViewModel).
 */
class Support(
    @SerializedName("items")
    val items: List<ItemData>? = null,
)
