package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The extra registration info a user fills in (RegisterInfoUseCase), sent as JSON to the update
 * request: the dates as epoch seconds, 0 when not given.
 */
data class ExtInfo(
    @SerializedName("email") var email: String? = null,
    @SerializedName("idcard") var idcard: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("poi") var poi: String? = null,
    @SerializedName("dob") var dob: Long = 0L,
    @SerializedName("doi") var doi: Long = 0L,
    @SerializedName("phone") var phone: String? = null,
)
