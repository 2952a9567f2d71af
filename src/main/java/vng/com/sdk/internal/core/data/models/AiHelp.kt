/*
 * Holds three optional strings mapped from JSON by their Gson names and carries them between
 * Android components as a parcel, with writeToParcel and CREATOR sharing one field order. isValid
 * is true only when isBlankText is false for all three.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.helper.extensions.isBlankText

class AiHelp(
    @SerializedName("appId")  val appId: String? = null,
    @SerializedName("appKey") val appKey: String? = null,
    @SerializedName("domain") val domain: String? = null,
) : Parcelable {

    val isValid: Boolean get() = !appId.isBlankText() && !appKey.isBlankText() && !domain.isBlankText()

    override fun describeContents() = 0

    /**
     * Parcels store no field names, so the order appId, appKey, domain must match the three
     * readString calls in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(appId)
            writeString(appKey)
            writeString(domain)
        }
    }

    companion object CREATOR : Parcelable.Creator<AiHelp> {
        override fun createFromParcel(parcel: Parcel): AiHelp = with(parcel) {
            AiHelp(readString(), readString(), readString())
        }

        override fun newArray(size: Int): Array<AiHelp?> = arrayOfNulls(size)
    }
}
