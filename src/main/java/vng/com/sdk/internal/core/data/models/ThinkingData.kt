/*
 * Holds the analytics app id and event server from the game config, and passes both through a
 * hand-written Parcelable.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The ThinkingData analytics settings from the game config (modules.thinkingData): the project's
 * app id and the server the events go to.
 */
data class ThinkingData(
    @SerializedName("appId") val appId: String? = null,
    @SerializedName("serverUrl") val serverUrl: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // appId goes before serverUrl, the order createFromParcel reads them back in, so the
            // two methods must change together.
            writeString(appId)
            writeString(serverUrl)
        }
    }

    /** Reads the fields in the order writeToParcel wrote them. */
    companion object CREATOR : Parcelable.Creator<ThinkingData> {
        override fun createFromParcel(parcel: Parcel): ThinkingData = with(parcel) {
            ThinkingData(readString(), readString())
        }

        override fun newArray(size: Int): Array<ThinkingData?> = arrayOfNulls(size)
    }
}
