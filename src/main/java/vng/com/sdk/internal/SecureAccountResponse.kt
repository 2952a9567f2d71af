/*
 * A Gson model of the secure-account reply: a return code, an optional message and an optional
 * data payload. toString prints message under the label msg.
 */
package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.domain.remote.responses.SecureAccountDataResponse

data class SecureAccountResponse(
    @SerializedName("returnCode") val returnCode: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: SecureAccountDataResponse? = null
) {
    override fun toString(): String {
        return "SecureAccountResponse(returnCode=$returnCode, msg=$message, data=$data)"
    }
}
