/*
 * Holds the two voice settings and passes them through a hand-written Parcelable. The JSON key
 * "appID" fills appKey and the key "key" fills appSecret.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The GCloud voice settings from the game config (modules.voice): the app id and app key the
 * voice engine is given (SetAppInfo), under the JSON names of vng.com.sdk.Voice.
 */
data class Voice(
    @SerializedName("appID") val appKey: String? = null,
    @SerializedName("key") val appSecret: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // appKey goes before appSecret, the order createFromParcel reads them back in, so the
            // two methods must change together.
            writeString(appKey)
            writeString(appSecret)
        }
    }

    /** Reads the fields in the order writeToParcel wrote them. */
    companion object CREATOR : Parcelable.Creator<Voice> {
        override fun createFromParcel(parcel: Parcel): Voice = with(parcel) {
            Voice(readString(), readString())
        }

        override fun newArray(size: Int): Array<Voice?> = arrayOfNulls(size)
    }
}
