/*
 * Login types read from JSON either as numeric strings or as short codes.
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName

enum class LoginType {
    @SerializedName(value = "0") UNKNOWN,
    /**
     * Gson uses alternate names only when reading, so a JSON value of "FB" is read as FACEBOOK and
     * written back as "1".
     */
    @SerializedName(value = "1", alternate = ["FB"]) FACEBOOK,
    @SerializedName(value = "2", alternate = ["ZL"]) ZALO,
    @SerializedName(value = "3", alternate = ["GG"]) GOOGLE,
    @SerializedName(value = "4", alternate = ["ZM"]) ZINGID,
    @SerializedName(value = "5", alternate = ["GU"]) GUEST,
    @SerializedName(value = "7", alternate = ["AP"]) APPLE,
    /**
     * Two codes, "EM" and "VGA_EM", both map to EMAIL and are written as "8".
     */
    @SerializedName(value = "8", alternate = ["EM", "VGA_EM"]) EMAIL,
    @SerializedName(value = "9", alternate = ["CM"]) CIAM,
    @SerializedName(value = "10", alternate = ["GGID", "VGA"]) GGID,
    @SerializedName(value = "11", alternate = ["VGA_PH", "PH"]) VGA_PHONE,
    @SerializedName(value = "100", alternate = ["Instagram"]) INSTAGRAM,
    @SerializedName(value = "101", alternate = ["Register"]) REGISTER,
    @SerializedName(value = "-100", alternate = ["PA"]) PROTECT_ACCOUNT,
    @SerializedName(value = "-101", alternate = ["RA"]) RECOVERY_ACCOUNT
}
