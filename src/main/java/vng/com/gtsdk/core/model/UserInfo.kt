package vng.com.gtsdk.core.model

import vng.com.sdk.PASS
import vng.com.sdk.internal.ExcludedField
import vng.com.sdk.internal.core.enums.LoginType

@Deprecated(
    "UserInfo will be remove",
    replaceWith = ReplaceWith("UserInfo", "vng.com.sdk.core.data.models")
)
class UserInfo : vng.com.sdk.core.data.models.UserInfo() {

    /**
     * Both are recomputed on every read from the base class; loginType comes from
     * loginCountryType, not a login-type field.
     */
    val loginCodeType: String
        get() = loginCodeType()

    // Renamed from loginType, which hid the base class's loginType field; Java still reads it as
    // getLoginType() ("<trackingName>_<COUNTRY>").
    @get:JvmName("getLoginType")
    val loginTypeText: String
        get() = loginCountryType()

    @JvmField
    @ExcludedField
    var type: Int = 0

    @JvmField
    @ExcludedField
    var lastupdateSession: Long = 0

    @JvmField
    @ExcludedField
    var socialId: String? = null

    /** Stores this user as PASS does (the base save() is internal, so Java could not call it). */
    @JvmName("save")
    fun saveUser() = save()

    /** Logs this user out of PASS. */
    fun logout() = PASS.logout()

    companion object {

        /** Key of the stored user of a login type, as the base class stores it. */
        @JvmStatic
        fun keyWithType(type: Int): String = "GTUserInfo$type"

        /** Name of a login type number, e.g. 5 -> "GUEST". */
        @JvmStatic
        fun stringType(type: Int): String = LoginType.toLoginType(type).name

        @JvmStatic
        fun currentUser(): UserInfo? {
            // Returns null when no current user; otherwise a fresh converted copy each call.
            return PASS.getCurrentUserInfo()?.toOldUserInfo()
        }
    }
}
