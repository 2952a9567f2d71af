/*
 * Holds a login response: Gson fills returnCode, msg (from the "message" key) and secureSessionID,
 * while loginType and userName default to UNKNOWN and null.
 */
package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.enums.LoginType

class LoginResult(
    @SerializedName("returnCode") val returnCode: Int,
    @SerializedName("message") val msg: String?,
    @SerializedName("secureSessionID") var secureSessionID: String? = null,
    var loginType: LoginType = LoginType.UNKNOWN,
    var userName: String? = null
)
