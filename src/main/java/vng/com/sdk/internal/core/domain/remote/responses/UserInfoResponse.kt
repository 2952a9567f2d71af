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
     * Every field is nullable except hasGolfId and enabled, which default to true when userData or
     * registerExtInfo is missing.
     */
    override val data: UserInfo
        @Throws(GeneralSecurityException::class)
        get() = UserInfo(
            userId = userData?.userID,
            golfId = userData?.golfId,
            accessToken = userData?.accessToken,
            avatar = userData?.avatar,
            email = userData?.email,

            id = userData?.id,
            hasGolfId = userData?.registerExtInfo?.hasGolfId ?: true,

            externalInfoList = userData?.registerExtInfo?.registerExtInfos,
            enabled = userData?.enabled ?: true
        )


    /**
     * Parcelable creator.
     * */
    companion object {
        // JvmField exposes CREATOR as a static field, which the Android Parcelable contract looks
        // up by that name.
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoResponse> =
            object : Parcelable.Creator<UserInfoResponse> {

                // Only userData is read back, matching writeToParcel, so the base response fields
                // are not carried through a parcel.
                override fun createFromParcel(parcel: Parcel) = UserInfoResponse(
                    userData = parcel.readParcelable(
                        UserInfoResponse::class.java.classLoader
                    )
                )

                override fun newArray(size: Int): Array<UserInfoResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun toString(): String {
        return "UserInfoResponse(data=$userData)"
    }


    /**
     * The write order must stay in step with createFromParcel, which reads just this one
     * parcelable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(userData, flags)
    }
}
