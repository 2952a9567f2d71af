/*
 * Models a signed-in user session, and its Gson names and alternates accept several key spellings,
 * such as userId, UserID or userID. copy and fillMissingFrom merge another UserInfo into this one,
 * but only when both share a login type. The tracking and profile helpers build labels from the
 * login type, an optional ggAuthInfo.authType and the IP country in PassManager's game config.
 * save writes the user to the preference store. toOldUserInfo maps it onto the legacy model.
 * writeToParcel and createFromParcel share one positional layout, in which each nullable object is
 * preceded by a 0/1 presence flag.
 */
package vng.com.sdk.core.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import vng.com.gtsdk.core.model.UserInfo as OldUserInfo
import vng.com.sdk.core.enums.Store
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.ExcludedField
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GGIDAuthInfo
import vng.com.sdk.internal.core.data.models.ModelInfoImpl
import vng.com.sdk.internal.core.data.models.RegisterExtInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.isNullOrEmpty
import vng.com.sdk.internal.core.helper.extensions.toGameConfig

open class UserInfo(
    @SerializedName(value = "userId", alternate = ["UserID", "userID"])
    @JvmField var userId: String? = null,
    @SerializedName("openId")
    @JvmField var openId: String? = null,
    @SerializedName(value = "oauthen",alternate = ["OauthCode","token","oauthCode"])
    @JvmField var oauthen: String? = null,
    @SerializedName("email")
    @JvmField var email: String? = null,
    @SerializedName("avatarUrl")
    @JvmField var avatarUrl: String? = null,
    @SerializedName(value = "sessionId", alternate = ["SessionID", "sessionID"])
    @JvmField var sessionId: String? = null,
    @SerializedName("type")
    @JvmField var loginType :LoginType = LoginType.UNKNOWN,
    @SerializedName(value = "displayName", alternate = ["accountName"])
    @JvmField var displayName: String? = null,
    @SerializedName("socialID")
    @JvmField var socialID: String? = null,
    @SerializedName("lastUpdateSession")
    @JvmField var lastUpdateSession: Long = 0,
    @SerializedName("tokenForBusiness")
    @JvmField var tokenForBusiness: String? = null,
    @SerializedName("map")
    @JvmField var map : Boolean = false,
    @SerializedName("store")
    @JvmField var store: Store? = null,
    @SerializedName("sdkCountry")
    @JvmField var sdkCountry: String? = null,
    @SerializedName("by_pass")
    @ExcludedField
    internal var byPass: Boolean = true,
    @SerializedName("register_ext_info")
    @ExcludedField
    internal var registerExtInfoList : List<RegisterExtInfo>? = null,
    internal var ggAuthInfo: GGIDAuthInfo? = null,
    @SerializedName("secureAcnStatus")
    @JvmField var secureAcnStatus : Boolean = true,
) : ModelInfoImpl() {

    // Copy not lost data
    internal fun copy(userInfo: UserInfo) {
        // The merge does nothing when the login types differ. Listed string fields are filled only
        // where this side is null or empty by the imported isNullOrEmpty check, so existing values
        // win. secureAcnStatus and map are always taken from the other user, while openId,
        // avatarUrl, store, lastUpdateSession and the internal fields are never touched.
        if (this.loginType == userInfo.loginType){
            this.secureAcnStatus = userInfo.secureAcnStatus
            if (this.tokenForBusiness.isNullOrEmpty()) {
                this.tokenForBusiness = userInfo.tokenForBusiness
            }
            if (this.oauthen.isNullOrEmpty()) {
                this.oauthen = userInfo.oauthen
            }
            if (this.email.isNullOrEmpty()) {
                this.email = userInfo.email
            }
            if (this.userId.isNullOrEmpty()) {
                this.userId = userInfo.userId
            }
            if (this.sessionId.isNullOrEmpty()) {
                this.sessionId = userInfo.sessionId
            }
            if (this.displayName.isNullOrEmpty()) {
                this.displayName = userInfo.displayName
            }
            if (this.socialID.isNullOrEmpty()) {
                this.socialID = userInfo.socialID
            }
            if (this.sdkCountry.isNullOrEmpty()){
                this.sdkCountry = userInfo.sdkCountry
            }
            this.map = userInfo.map
        }
    }

    // This is the same same-type, fill-empty-only merge as copy, but secureAcnStatus and map keep
    // their current values.
    internal fun fillMissingFrom(userInfo: UserInfo) {
        if (this.loginType == userInfo.loginType){
            if (this.tokenForBusiness.isNullOrEmpty()) {
                this.tokenForBusiness = userInfo.tokenForBusiness
            }
            if (this.oauthen.isNullOrEmpty()) {
                this.oauthen = userInfo.oauthen
            }
            if (this.email.isNullOrEmpty()) {
                this.email = userInfo.email
            }
            if (this.userId.isNullOrEmpty()) {
                this.userId = userInfo.userId
            }
            if (this.sessionId.isNullOrEmpty()) {
                this.sessionId = userInfo.sessionId
            }
            if (this.displayName.isNullOrEmpty()) {
                this.displayName = userInfo.displayName
            }
            if (this.socialID.isNullOrEmpty()) {
                this.socialID = userInfo.socialID
            }
            if (this.sdkCountry.isNullOrEmpty()){
                this.sdkCountry = userInfo.sdkCountry
            }
        }
    }

    // Joins the tracking login type and the uppercased IP country code with an underscore. For
    // example, tracking name T and code "vn" give "T_VN". If ipInfo or its code is null, the
    // template inserts "null", as in "T_null".
    fun loginCodeType() : String = "${loginTypeForTracking()}_${PassManager.instance.gameConfig.toGameConfig().ipInfo?.countryCode?.uppercase()}"
    // Unlike loginCodeType, this ignores ggAuthInfo and always uses loginType.trackingName, and it
    // uses the country name instead of the code.
    fun loginCountryType() : String = "${loginType.trackingName}_${PassManager.instance.gameConfig.toGameConfig().ipInfo?.country?.uppercase()}"
    fun loginType() : Int = loginType.id
    // A non-blank authType is looked up as a tracking name and replaced with the profileName of
    // that LoginType. A blank, missing or unmatched authType falls back to this user's
    // loginType.profileName.
    internal fun loginTypeForProfile() : String = ggAuthInfo?.authType
        ?.takeIf { it.trim().isNotEmpty() }
        ?.let { reputation ->
            LoginType.fromTrackingName(reputation)?.profileName ?: loginType.profileName
        } ?: loginType.profileName
    // A non-blank authType is returned as it is, untrimmed. Otherwise the login type's
    // trackingName is used.
    fun loginTypeForTracking() : String = ggAuthInfo?.authType?.takeIf { it.trim().isNotEmpty() } ?: loginType.trackingName
    fun loginTypeStr() : String = "$loginType"

    // Remembers the last login type and stores this user under a key per login type
    internal fun save(){
        // The last login type id is recorded separately from the user. The user then goes under a
        // key built from the same id, so id 3 gives "GTUserInfo3". Each login type therefore holds
        // one saved user, and a later save of that type overwrites it.
        PassManager.instance.preferenceStore.get().put("lastLoginType", loginType.id)
        PassManager.instance.preferenceStore.get().put("GTUserInfo" + loginType.id, this)
    }

    internal fun toOldUserInfo(): OldUserInfo? {
        // After the JSON round trip, type, socialId and lastupdateSession are set by hand. Their
        // names differ from this class's JSON keys, and type takes the numeric id instead of the
        // enum.
        val json = GsonHelper.toJson(this)
        return GsonHelper.fromJson(json, OldUserInfo::class.java)
            ?.apply {
                type = loginType.id
                socialId = socialID
                lastupdateSession = lastUpdateSession
            }
    }

    internal fun isBoundAccount(): Boolean = map

    // Booleans are written as ints 1/0. store, registerExtInfoList and ggAuthInfo each get a
    // presence int first (0 means null, with nothing following), and createFromParcel relies on
    // this exact order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(openId)
        parcel.writeString(oauthen)
        parcel.writeString(email)
        parcel.writeString(avatarUrl)
        parcel.writeString(sessionId)
        parcel.writeString(loginType.name)
        parcel.writeString(displayName)
        parcel.writeString(socialID)
        parcel.writeLong(lastUpdateSession)
        parcel.writeString(tokenForBusiness)
        parcel.writeInt(if (map) 1 else 0)
        if (store == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(store?.name)
        }
        parcel.writeString(sdkCountry)
        parcel.writeInt(if (byPass) 1 else 0)
        if (registerExtInfoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as a size followed by each element through writeParcelable,
            // which is how the reader loops size times.
            registerExtInfoList?.let { extInfo -> parcel.writeInt(extInfo.size) }
            registerExtInfoList?.forEach { extInfo -> parcel.writeParcelable(extInfo, flags) }
        }
        if (ggAuthInfo == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // ggAuthInfo writes its fields inline, with no parcelable header, so the reader must
            // call GGIDAuthInfo.CREATOR directly instead of readParcelable.
            ggAuthInfo?.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (secureAcnStatus) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(source: Parcel): UserInfo {
            // The arguments are evaluated left to right, matching the write order. For store, the
            // flag is read first and the name is read only when the flag is non-zero.
            return UserInfo(
                source.readString(), source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), LoginType.valueOf(source.readString()!!), source.readString(), source.readString(), source.readLong(),
                source.readString(), source.readInt() != 0, if (source.readInt() == 0) null else Store.valueOf(source.readString()!!),
                source.readString(), source.readInt() != 0,
                if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val list = ArrayList<RegisterExtInfo?>(size)
                    for (i in 0 until size) {
                        // Each element is read with this class's class loader, in the same count
                        // and order that writeParcelable produced.
                        val ext = source.readParcelable<RegisterExtInfo>(UserInfo::class.java.classLoader)
                        list.add(ext)
                    }
                    // The list is cast to the non-null element type that the constructor parameter
                    // expects.
                    list as List<RegisterExtInfo>
                },
                if (source.readInt() != 0) {
                    // This reads the inline ggAuthInfo fields in the order its writeToParcel used,
                    // and the final readInt then restores secureAcnStatus.
                    GGIDAuthInfo.CREATOR.createFromParcel(source)
                } else {
                    null
                },
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
