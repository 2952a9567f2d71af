/*
 * Maps the server reply to a secure data initialisation request, holding a session id, a list of
 * channels and several status-like fields kept as nullable strings. All properties are mutable
 * vars with null defaults, so any of them may be absent.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.ModelInfoImpl

data class InitSecureDataResponse(
        @SerializedName("secureSessionID")
        var secureSessionID: String? = null,
        @SerializedName("secureChannels")
        var secureChannels: MutableList<String>? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("loginType")
        var loginType: String? = null,
        @SerializedName("expired")
        var expired: String? = null,
        @SerializedName("needVerifyOTP")
        var needVerifyOTP: String? = null,
        @SerializedName("status")
        var status: String? = null
) : ModelInfoImpl()
