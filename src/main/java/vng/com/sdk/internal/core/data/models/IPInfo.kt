/*
 * Gson fills the fields from the lookup's answer or from the stored copy. The public fields are
 * read through getters renamed to the bare property names and through matching getX() functions.
 * countryLanguage, defaultLang and code are private and have no accessor here.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * Where the IP-based country lookup places the device (CountryResponse), kept in GameConfig.ipInfo
 * and sent with login, payment and tracking requests. The JSON names are the lookup's own, so the
 * server's answer and the stored copy read the same way; [code] is the answer's returnCode as text.
 * The getX() functions are the names Kotlin callers also use.
 */
data class IPInfo(
    @SerializedName("country")
    @get:JvmName("country")
    val country: String? = null,
    @SerializedName("country_language")
    private val countryLanguage: String? = null,
    @SerializedName("default_lang")
    private val defaultLang: String? = null,
    @SerializedName("returnCode")
    private val code: String? = null,
    @SerializedName("country_code")
    @get:JvmName("countryCode")
    val countryCode: String? = null,
    @SerializedName("country_login")
    @get:JvmName("countryLogin")
    val countryLogin: String? = null,
) {
    /**
     * Returns the same value as the country property.
     */
    fun getCountry(): String? = country

    fun getCountryCode(): String? = countryCode

    fun getCountryLogin(): String? = countryLogin
}
