/*
 * Reads the country and language fields of the reply and turns them into an IPInfo through
 * getData.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.IPInfo

data class CountryResponse(
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("country_language")
    val countryLanguage: String? = null,
    @SerializedName("country_login")
    val countryLogin: String? = null,
    @SerializedName("country_name")
    val countryName: String? = null,
    @SerializedName("default_lang")
    val defaultLang: String? = null,
) : BaseResponse<IPInfo>() {
    /**
     * Arguments go by position and each null becomes an empty string. returnCode is passed as
     * text, so 1 becomes "1", and countryName is not passed on.
     */
    override fun getData(): IPInfo {
        return IPInfo(
            country ?: "",
            countryLanguage ?: "",
            defaultLang ?: "",
            returnCode.toString(),
            countryCode ?: "",
            countryLogin ?: ""
        )
    }

}
