/*
 * Turns a secure-account reply, whose data field holds a JSON string, into a LoginResult.
 * isSuccess only checks that the raw string has text. getData then parses it with GsonHelper into
 * SecureAccountResponse and copies its return code, message and secure session ID. It adds the
 * login type from loginTypeValue and the username held here.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.LoginResult
import vng.com.sdk.internal.SecureAccountResponse
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.hasText

/**
 * Model bên dưới dùng để convert từ secure account response data.
 * @param loginTypeValue **giá trị `Int` của `LoginType`**
 * */
data class SecureAccountCustomResponse(
    @SerializedName("data")
    val rawData: String? = null,
    val loginTypeValue: Int,
    //Giá trị username
    val username: String? = null
) : BaseResponse<LoginResult>() {
    override fun isSuccess(): Boolean {
        return rawData.hasText()
    }

    override fun getData(): LoginResult {
            // When rawData is null, the fallback LoginResult carries returnCode -1 and an empty
            // message; a parse that yields null also gives -1, but with a null message.
            return rawData?.run {
                //paserData
                val secureAccountResponse =
                    GsonHelper.fromJson(rawData, SecureAccountResponse::class.java)
                //returnCode
                val returnCode = secureAccountResponse?.returnCode ?: -1
                //message
                val message = secureAccountResponse?.message
                //sessionId
                val sessionId = secureAccountResponse?.data?.secureSessionID
                //LoginType
                val loginType = LoginType.fromValue(loginTypeValue)
                LoginResult(
                    returnCode = returnCode,
                    msg = message,
                    secureSessionID = sessionId,
                    loginType = loginType,
                    userName = username
                )
            } ?: LoginResult(
                returnCode = -1,
                msg = "",
                secureSessionID = null,
                loginType = LoginType.fromValue(loginTypeValue),
                userName = username
            )
        }

    /**
     * Prints the raw JSON under the name data, matching its serialized key.
     */
    override fun toString(): String {
        return "SecureAccountCustomResponse(data=$rawData, loginTypeValue=$loginTypeValue, username=$username)"
    }
}
