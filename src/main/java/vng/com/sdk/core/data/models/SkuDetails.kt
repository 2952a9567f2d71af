/*
 * Holds one purchasable product's details as mutable fields whose JSON keys come from the
 * annotations. The model can be turned into the older SDK's SkuDetails through Gson, and its
 * string form is JSON.
 */
package vng.com.sdk.core.data.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import vng.com.gtsdk.core.model.SkuDetails as OldSkuDetails
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.core.data.models.ModelInfoImpl

@Parcelize
open class SkuDetails(
    @SerializedName("productId") var sku: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("price") var price: String? = null,
    @SerializedName("price_amount_micros") var priceMicros: String? = null,
    @SerializedName("price_currency_code") var currency: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null
) : ModelInfoImpl() {

    // Converts to the legacy SDK model through a JSON round trip
    internal fun toOldSkuDetails(): OldSkuDetails {
        with(GsonHelper) {
            // this@SkuDetails is needed because, inside with, plain this means GsonHelper. Only
            // values whose JSON keys also match fields of the legacy class are carried over.
            val jsonString: String = this.toJson(this@SkuDetails)
            return this.fromJson(jsonString, OldSkuDetails::class.java)
        }
    }

    override fun toString(): String {
        return this.toJson()
    }
}
