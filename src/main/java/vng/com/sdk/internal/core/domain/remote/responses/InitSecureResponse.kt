/*
 * Turns the Gson-parsed "data" object of a secure-session reply into a SecureInfo; dataResponse
 * and rawData expose the same nullable object.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.SecureInfo

data class InitSecureResponse(@SerializedName("data")
                                    private val data: InitSecureDataResponse? = null)
    : BaseResponse<SecureInfo>() {
    val dataResponse: InitSecureDataResponse?
        get() = data

    val rawData: InitSecureDataResponse?
        get() = data

    override fun getData(): SecureInfo {
        // Each value is read through a safe call, so a reply without a data object still yields a
        // SecureInfo, with all seven values null.
        return SecureInfo(data?.secureSessionID, data?.secureChannels, data?.name, data?.loginType, data?.expired, data?.needVerifyOTP, data?.status)
    }
}
