/*
 * Carries the login server's user data between Android components as a Parcelable. The nested ext
 * info is flattened into its two fields plus a presence flag.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The "data" block of a create-user / game-session answer: the SDK user the login server made or
 * found for the social account, its session, and the extra registration info the game asks for.
 */
data class UserDataResponse(
    @SerializedName("userID") val userID: String? = null,
    @SerializedName("sessionID") val sessionID: String? = null,
    @SerializedName("socialID") val socialID: String? = null,
    @SerializedName("accountName") val accountName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("map") val map: Boolean? = null,
    @SerializedName("registerExtInfo") val registerExtInfo: RegisterExtInfoResponse? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /** registerExtInfo stays encrypted as it came ("info"), with its bypass flag. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Every write here has a matching read in createFromParcel at the same position; adding or
        // reordering one side without the other shifts every later value.
        out.writeString(userID)
        out.writeString(sessionID)
        out.writeString(socialID)
        out.writeString(accountName)
        out.writeString(email)
        out.writeString(avatar)
        // writeValue rather than writeBoolean keeps a null map as null instead of forcing it to
        // true or false.
        out.writeValue(map)
        out.writeValue(registerExtInfo?.bypass)
        out.writeString(registerExtInfo?.info)
        // The flag tells a missing ext info from one whose fields are both null.
        // RegisterExtInfoResponse(null, null) writes null, null, 1 and comes back as that object,
        // while a null registerExtInfo writes null, null, 0 and comes back null.
        out.writeInt(if (registerExtInfo != null) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDataResponse> = object : Parcelable.Creator<UserDataResponse> {
            override fun createFromParcel(parcel: Parcel): UserDataResponse {
                val userID = parcel.readString()
                val sessionID = parcel.readString()
                val socialID = parcel.readString()
                val accountName = parcel.readString()
                val email = parcel.readString()
                val avatar = parcel.readString()
                // readValue gives the boxed Boolean or null, and the cast to Boolean? lets null
                // through.
                val map = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
                val bypass = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
                val info = parcel.readString()
                val hasExtInfo = parcel.readInt() == 1
                return UserDataResponse(
                    userID, sessionID, socialID, accountName, email, avatar, map,
                    if (hasExtInfo) RegisterExtInfoResponse(bypass, info) else null
                )
            }

            // Returns an array of nulls of the given size for the framework to fill.
            override fun newArray(size: Int): Array<UserDataResponse?> = arrayOfNulls(size)
        }
    }
}
