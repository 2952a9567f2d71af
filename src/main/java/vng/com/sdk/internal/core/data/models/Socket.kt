/*
 * Holds a socket's client token and name and passes both through a hand-written Parcelable. The
 * JSON key "clientToken" fills the property token.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One ingestion socket's settings from the game config (modules.socket.<PATH>): the client token
 * the socket connects with.
 */
data class Socket(
    @SerializedName("clientToken") val token: String? = null,
    @SerializedName("name") val name: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // token is written before name, and createFromParcel reads them back in that order.
            writeString(token)
            writeString(name)
        }
    }

    /** Reads the fields in the order writeToParcel wrote them. */
    companion object CREATOR : Parcelable.Creator<Socket> {
        override fun createFromParcel(parcel: Parcel): Socket = with(parcel) {
            Socket(readString(), readString())
        }

        override fun newArray(size: Int): Array<Socket?> = arrayOfNulls(size)
    }
}
