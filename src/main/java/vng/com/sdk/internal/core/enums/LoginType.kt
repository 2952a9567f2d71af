/*
 * Maps each login channel to a numeric id, a short tracking code and a display name. Lookups by
 * number (fromValue, toLoginType, Resolver) fall back to UNKNOWN. A lookup by tracking name gives
 * null when nothing matches. code, value, getKey and toRequestValue all expose id, so a constant's
 * id is the single value that storage keys, Gson output and request params share. Changing it
 * changes all of them.
 */
package vng.com.sdk.internal.core.enums

import com.google.gson.annotations.SerializedName

/**
 * The login channel of an account. Constants and Gson names are those of `vng.com.sdk.LoginType`
 * (the build-time copy): Gson reads the numeric code or any short code, as a string or a number,
 * and writes the numeric code. Code 6 is unused, and the negative codes mark account-protection
 * flows.
 *
 * @property id the numeric code: the Gson value, the GTSDK `type` and the storage slot
 * ("GTUserInfo<id>").
 * @property trackingName the short code sent to analytics and built into the login country type
 * ("FB_VN"); IMSDK's VNGLogin switches on the part before "_" (FB, GG, ZM, GU).
 * @property profileName the readable name of the channel, spelled as the SDK's config names the
 * social type (SocialType's Gson names; Register, PA and RA for the flows that have none).
 */
enum class LoginType(val id: Int, val trackingName: String, val profileName: String) {
    /**
     * UNKNOWN is the fallback of every numeric lookup, so code 0 and any unmatched code end up on
     * the same constant.
     */
    @SerializedName(value = "0") UNKNOWN(0, "Unknown", "Unknown"),
    @SerializedName(value = "1", alternate = ["FB"]) FACEBOOK(1, "FB", "Facebook"),
    @SerializedName(value = "2", alternate = ["ZL"]) ZALO(2, "ZL", "Zalo"),
    @SerializedName(value = "3", alternate = ["GG"]) GOOGLE(3, "GG", "Google"),
    /**
     * For example, Gson reads "4" or "ZM" as ZINGID, whose storage key is "4" and tracking name
     * "ZM".
     */
    @SerializedName(value = "4", alternate = ["ZM"]) ZINGID(4, "ZM", "ZingID"),
    @SerializedName(value = "5", alternate = ["GU"]) GUEST(5, "GU", "Guest"),
    @SerializedName(value = "7", alternate = ["AP"]) APPLE(7, "AP", "Apple"),
    /**
     * "EM" and "VGA_EM" both map to EMAIL.
     */
    @SerializedName(value = "8", alternate = ["EM", "VGA_EM"]) EMAIL(8, "EM", "Email"),
    @SerializedName(value = "9", alternate = ["CM"]) CIAM(9, "CM", "Ciam"),
    @SerializedName(value = "10", alternate = ["GGID", "VGA"]) GGID(10, "GGID", "GGID"),
    /**
     * Gson accepts "PH", but the tracking name is "VGA_PH", so fromTrackingName("PH") gives null.
     */
    @SerializedName(value = "11", alternate = ["VGA_PH", "PH"]) VGA_PHONE(11, "VGA_PH", "PH"),
    /**
     * The codes from 100 up are kept apart from the social channels below them.
     */
    @SerializedName(value = "100", alternate = ["Instagram"]) INSTAGRAM(100, "Instagram", "Instagram"),
    @SerializedName(value = "101", alternate = ["Register"]) REGISTER(101, "Register", "Register"),
    /**
     * The negative ids let these two flows share the enum without clashing with any channel code.
     */
    @SerializedName(value = "-100", alternate = ["PA"]) PROTECT_ACCOUNT(-100, "PA", "PA"),
    @SerializedName(value = "-101", alternate = ["RA"]) RECOVERY_ACCOUNT(-101, "RA", "RA");

    /**
     * The numeric code under the name the customer-support URL reads (accType).
     */
    val code: Int
        get() = id

    /**
     * The numeric code under the name the secure-account flow reads; fromValue is its inverse.
     */
    val value: Int
        get() = id

    /**
     * The "channel" of the login_info tracking entry: the short code, as the legacy user records
     * kept it in their "channel" field.
     */
    val channelName: String
        get() = trackingName

    /**
     * The key of this type's slot in the user config maps: the numeric code as a string, which is
     * also what Gson writes for it.
     */
    fun getKey(): String = id.toString()

    /**
     * The "loginType" parameter of the secure-account requests, read back there as an Int.
     */
    fun toRequestValue(): Int = id

    /**
     * Indexed lookup by numeric code for stored records, `LoginType.resolver[type]`; a null or
     * unknown code gives UNKNOWN.
     */
    class Resolver internal constructor() {
        /**
         * A null id skips fromValue through the elvis and gives UNKNOWN; for example, resolver[6]
         * also gives UNKNOWN, since no constant has id 6.
         */
        operator fun get(id: Int?): LoginType = id?.let { fromValue(it) } ?: UNKNOWN
    }

    companion object {
        /**
         * One shared resolver; each lookup it makes is a linear scan over values().
         */
        val resolver = Resolver()

        /**
         * The type whose numeric code is [value]; an unknown code gives UNKNOWN.
         */
        fun fromValue(value: Int): LoginType = values().firstOrNull { it.id == value } ?: UNKNOWN

        /**
         * GTSDK's integer login type; the same lookup as fromValue, so 0 and 6 (LINE) give UNKNOWN.
         */
        fun toLoginType(value: Int): LoginType = fromValue(value)

        /**
         * The type whose tracking name is exactly [name], or null. Other short codes Gson accepts
         * (VGA_EM, VGA, PH) are not tracking names.
         */
        fun fromTrackingName(name: String): LoginType? = values().firstOrNull { it.trackingName == name }
    }
}
