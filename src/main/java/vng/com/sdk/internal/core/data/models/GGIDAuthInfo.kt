/*
 * Holds the token set from a GGID sign-in; Gson reads it from JSON through the serialized names,
 * and it moves between Android components as a Parcelable. writeToParcel writes the six strings in
 * constructor order, and CREATOR reads them back in that same order, so the two must change
 * together. equals and hashCode cover the same six fields, so equal instances always hash alike.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GGIDAuthInfo(
    @SerializedName("accessToken")
    var accessToken: String,
    @SerializedName("tokenType")
    var tokenType: String,
    @SerializedName("refreshToken")
    var refreshToken: String,
    @SerializedName("socialId")
    var socialId: String,
    @SerializedName("socialAccessToken")
    var socialAccessToken: String,
    @SerializedName("signInMethod")
    var signInMethod: String? = null,
) : ModelInfoImpl() {
    /** How the user signed in to GGID (signInMethod), which the login tracking reports. */
    val authType: String?
        get() = signInMethod


    override fun toString(): String {
        return "GGIDAuthInfo(accessToken=$accessToken, tokenType=$tokenType, refreshToken=$refreshToken, socialId=$socialId, socialAccessToken=$socialAccessToken, signInMethod=$signInMethod)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GGIDAuthInfo) return false

        if (accessToken != other.accessToken) return false
        if (tokenType != other.tokenType) return false
        if (refreshToken != other.refreshToken) return false
        if (socialId != other.socialId) return false
        if (socialAccessToken != other.socialAccessToken) return false
        if (signInMethod != other.signInMethod) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold. A null signInMethod adds 0, so two instances that
        // both lack a sign-in method still hash equally.
        var result = accessToken.hashCode()
        result = 31 * result + tokenType.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + socialId.hashCode()
        result = 31 * result + socialAccessToken.hashCode()
        result = 31 * result + (signInMethod?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here is the wire format. Swapping any two lines without changing
        // createFromParcel would silently put, for example, the refresh token into tokenType.
        parcel.writeString(accessToken)
        parcel.writeString(tokenType)
        parcel.writeString(refreshToken)
        parcel.writeString(socialId)
        parcel.writeString(socialAccessToken)
        parcel.writeString(signInMethod)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GGIDAuthInfo> {
            // The five required strings are read with !!, so a parcel holding null for any of them
            // throws NullPointerException. Only signInMethod may come back null.
            override fun createFromParcel(parcel: Parcel): GGIDAuthInfo {
                return GGIDAuthInfo(
                    accessToken = parcel.readString()!!,
                    tokenType = parcel.readString()!!,
                    refreshToken = parcel.readString()!!,
                    socialId = parcel.readString()!!,
                    socialAccessToken = parcel.readString()!!,
                    signInMethod = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GGIDAuthInfo?> = arrayOfNulls(size)
        }
    }
}
