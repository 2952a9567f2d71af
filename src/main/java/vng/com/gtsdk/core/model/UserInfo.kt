package vng.com.gtsdk.core.model

import vng.com.sdk.PASS
import vng.com.sdk.internal.ExcludedField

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

    companion object {

        fun currentUser(): UserInfo? {
            // Returns null when no current user; otherwise a fresh converted copy each call.
            return PASS.getCurrentUserInfo()?.toOldUserInfo()
        }
    }
}
