/*
 * Maps the user-info reply, with its nested data object, to UserInfo. It is made Parcelable by
 * writing and reading only that nested object.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.security.GeneralSecurityException
import vng.com.sdk.core.data.models.UserInfo

data class UserInfoResponse(
    @SerializedName("data")
    val userData: UserDataResponse? = null
) : BaseResponse<UserInfo>() {

    /**
     * Every field is nullable except byPass (true) and map (false), which take defaults when userData or
     * registerExtInfo is missing.
     */
    @Throws(GeneralSecurityException::class)
    override fun getData(): UserInfo = UserInfo(
            userId = userData?.userID,
            sessionId = userData?.sessionID,
            displayName = userData?.accountName,
            avatarUrl = userData?.avatar,
            email = userData?.email,

            socialID = userData?.socialID,
            byPass = userData?.registerExtInfo?.bypass ?: true,

            registerExtInfoList = userData?.registerExtInfo?.getRegisterExtInfos(),
            map = userData?.map ?: false
        )


    /**
     * Parcelable creator.
     * */
    companion object {
        // In the parcel round trip, writeToParcel stores userData alone and createFromParcel reads
        // it back with this class's loader, so createFromParcel sets nothing but userData.
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoResponse> =
            object : Parcelable.Creator<UserInfoResponse> {

                override fun createFromParcel(parcel: Parcel) = UserInfoResponse(
                    userData = parcel.readParcelable(
                        UserInfoResponse::class.java.classLoader
                    )
                )

                // Required by the Parcelable contract for typed arrays; every slot starts null.
                override fun newArray(size: Int): Array<UserInfoResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Shows the nested object under its serialized key, data.
     */
    override fun toString(): String {
        return "UserInfoResponse(data=$userData)"
    }


    /**
     * Must write exactly what createFromParcel reads: one Parcelable, userData, which may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(userData, flags)
    }
}
