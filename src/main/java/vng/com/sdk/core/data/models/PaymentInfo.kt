/*
 * Holds one payment request, with Gson reading each field from its SerializedName key and also
 * accepting lower-case keys for ItemID and Amount. Instances cross Android components as a Parcel,
 * so the secondary constructor and writeToParcel must handle all twelve fields in the same order.
 * toDeveloperPayload builds a JSON string from six fields plus a timestamp, and formatAmount turns
 * amount into text without a zero fraction.
 */
package vng.com.sdk.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import vng.com.sdk.internal.core.data.models.ModelInfoImpl

open class PaymentInfo(
    @SerializedName("UserID")
    var userID: String = "",
    @SerializedName("ServerID")
    var serverID: String = "",
    @SerializedName("ItemID", alternate = ["itemID"])
    var itemID: String = "",
    @SerializedName("appTransID")
    var appTransID: String = "",
    @SerializedName("addInfo")
    var addInfo: String = "",
    @SerializedName("Amount", alternate = ["amount"])
    var amount: Double = 0.0,
    @SerializedName("itemDisplayName")
    var itemDisplayName: String = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("appTxID")
    var appTxID: String = "",
    @SerializedName("roleID")
    var roleID: String = "",
    @SerializedName("clientKey")
    var clientKey: String = "",
    @SerializedName("secretKey")
    var secretKey: String = ""
) : ModelInfoImpl(), Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them, with amount sixth, so changing one
     * side alone shifts every later field; each !! throws if a string slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Get user developer payload
     * @return the developer payload as a JSON string
     */
    fun toDeveloperPayload(): String {
        val current = System.currentTimeMillis()
        // Values are JSON-escaped before insertion. The key for itemID is "productID" here, and ts
        // is the current time, so two calls give different payloads.
        return "{\"userID\" : \"${esc(userID)}\",\"serverID\" : \"${esc(serverID)}\",\"productID\" : \"${esc(itemID)}\",\"appTransID\" :\"${esc(appTransID)}\",\"addInfo\" : \"${esc(addInfo)}\",\"ts\" : $current,\"roleID\" : \"${esc(roleID)}\"}"
    }

    /**
     * JsonPrimitive.toString gives a quoted JSON literal with quotes, backslashes and control
     * characters escaped; the substring drops the outer quotes because the caller supplies its
     * own.
     */
    private fun esc(s: String): String =
        JsonPrimitive(s).toString().let { it.substring(1, it.length - 1) }

    /**
     * Trim amount price: drops the fractional part when it is zero
     * @return the formatted amount
     */
    fun formatAmount(): String {
        // BigDecimal.valueOf uses the double's shortest decimal form and toPlainString avoids
        // exponent notation, so 1.0E7 becomes 10000000; NaN and Infinity keep their text, which
        // has no dot.
        var price = if (this.amount.isFinite()) BigDecimal.valueOf(this.amount).toPlainString() else this.amount.toString()
        // Splits on a literal dot: 12.0 gives pieces 12 and 0, and 0 is not above zero, so the
        // result is 12, while 12.5 keeps its fraction.
        val pieces = price.split("\\.".toRegex()).toTypedArray()
        // A fraction part that fails toLongOrNull falls back to the integer piece alone.
        price = if (pieces.isEmpty() || (pieces.size > 1 && pieces[1].toLongOrNull()?.let { it > 0 } == true)
        ) price else pieces[0]
        return price
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userID)
        parcel.writeString(serverID)
        parcel.writeString(itemID)
        parcel.writeString(appTransID)
        parcel.writeString(addInfo)
        parcel.writeDouble(amount)
        parcel.writeString(itemDisplayName)
        parcel.writeString(description)
        parcel.writeString(appTxID)
        parcel.writeString(roleID)
        parcel.writeString(clientKey)
        parcel.writeString(secretKey)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up when unparcelling; it always builds a base PaymentInfo.
     */
    companion object CREATOR : Parcelable.Creator<PaymentInfo> {
        override fun createFromParcel(parcel: Parcel): PaymentInfo {
            return PaymentInfo(parcel)
        }

        override fun newArray(size: Int): Array<PaymentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
