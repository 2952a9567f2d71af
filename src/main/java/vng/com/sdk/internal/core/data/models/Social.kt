/*
 * Holds one provider's eight optional settings and carries them through a hand-written Parcelable.
 * The JVM getter of appId is renamed to appId, so getAppId can be declared as a function for
 * callers that read it that way.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One social login provider's settings from the game config (GTSDK.json, modules.social.<TYPE>),
 * under the JSON names of the build-time copy vng.com.sdk.Social.
 */
data class Social(
    @SerializedName("appID") @get:JvmName("appId") val appId: String? = null,
    @SerializedName("clientId") val clientId: String? = null,
    @SerializedName("clientToken") val clientToken: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("redirectUrl") val redirectUrl: String? = null,
    @SerializedName("secretKey") val secretKey: String? = null,
    @SerializedName("siak") val siak: String? = null,
    @SerializedName("facebookClientToken") val facebookClientToken: String? = null,
) : Parcelable {
    /** The provider's app id (the login requests sign it). */
    fun getAppId(): String? = appId

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The write order is the constructor order. createFromParcel passes its readString()
            // results by position in that same order, so a new or moved field must change both
            // methods and the constructor together, or values land in the wrong fields.
            writeString(appId)
            writeString(clientId)
            writeString(clientToken)
            writeString(name)
            writeString(redirectUrl)
            writeString(secretKey)
            writeString(siak)
            writeString(facebookClientToken)
        }
    }

    /** Reads the fields in the order writeToParcel wrote them. */
    companion object CREATOR : Parcelable.Creator<Social> {
        override fun createFromParcel(parcel: Parcel): Social = with(parcel) {
            // Eight reads for the eight writes; a field written as null reads back as null.
            Social(readString(), readString(), readString(), readString(), readString(), readString(), readString(), readString())
        }

        override fun newArray(size: Int): Array<Social?> = arrayOfNulls(size)
    }
}
