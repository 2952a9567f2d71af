/*
 * Holds profile and credential strings from a social or account login, along with a login type,
 * and can turn itself into the older SocialUserInfo model through a JSON round trip. It is sent
 * between Android components as a Parcel. writeToParcel and CREATOR.createFromParcel share one
 * fixed positional layout of thirteen strings, so the two must change together. The login type
 * travels as its enum constant name and is rebuilt with valueOf.
 */
package vng.com.sdk.core.data.models

import android.os.Parcel
import android.os.Parcelable
import vng.com.gtsdk.core.model.SocialUserInfo as OldSocialUserInfo
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.enums.LoginType

open class SocialUserInfo(
    @JvmField val userID: String? = null,
    val tokenForBusiness: String? = null,
    val userToken: String? = null,
    @JvmField val name: String? = null,
    @JvmField val email: String? = null,
    @JvmField val birthday: String? = null,
    @JvmField val gender: String? = null,
    @JvmField val avatarImageURL: String? = null,
    internal open val loginType: LoginType = LoginType.UNKNOWN,
    val password: String? = null,
    val confirmPassword: String? = null,
    val clientID: String? = null,
    val accessToken: String? = null,
) : ModelInfoImpl() {

    // Internal method
    internal fun toOldSocialUserInfo() : OldSocialUserInfo? {
        // The conversion serializes this object and parses the JSON into the old class, so a value
        // carries over only when its JSON name matches a field there.
        val json = GsonHelper.toJson(this)
         return  GsonHelper.fromJson(json,OldSocialUserInfo::class.java)
    }

    /**
     * The write order here is the whole wire format, because createFromParcel reads the same
     * thirteen strings back by position. Adding, removing or reordering a field here without the
     * same change there shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userID)
        parcel.writeString(tokenForBusiness)
        parcel.writeString(userToken)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(birthday)
        parcel.writeString(gender)
        parcel.writeString(avatarImageURL)
        // The login type is stored as its constant name so that LoginType.valueOf can rebuild it
        // on the reading side.
        parcel.writeString(this.loginType.name)
        parcel.writeString(password)
        parcel.writeString(confirmPassword)
        parcel.writeString(clientID)
        parcel.writeString(accessToken)
    }

    companion object CREATOR : Parcelable.Creator<SocialUserInfo> {
        override fun createFromParcel(source: Parcel): SocialUserInfo {
            // Kotlin evaluates the arguments left to right, so the reads follow the write order.
            // The ninth string goes through !! and valueOf, so a null throws NullPointerException
            // and an unknown name throws IllegalArgumentException.
            return SocialUserInfo(
                source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(),
                source.readString(), source.readString(),
                source.readString(), LoginType.valueOf(source.readString()!!),
                source.readString(), source.readString(),
                source.readString(), source.readString(),
            )
        }

        override fun newArray(size: Int): Array<SocialUserInfo?> {
            return arrayOfNulls(size)
        }
    }

}
