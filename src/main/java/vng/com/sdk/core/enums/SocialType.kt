/*
 * Links the public social platform enum to the internal LoginType. Each constant holds one
 * LoginType, and createFromLoginType maps the other way, falling back to UNKNOWN. JSON spellings
 * come from the SerializedName annotations, not from the Kotlin names.
 */
package vng.com.sdk.core.enums

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.enums.LoginType

/**
 * The social platforms of the SDK's API (`vng.com.sdk.SocialType` is the build-time copy for the
 * game config). Each constant wraps a LoginType; Gson reads the mixed-case name or the upper-case
 * alternate, and always writes the mixed-case value.
 */
enum class SocialType(internal val loginType: LoginType) {
    @SerializedName(value = "Unknown", alternate = ["UNKNOWN"])
    UNKNOWN(LoginType.UNKNOWN),

    @SerializedName(value = "Facebook", alternate = ["FACEBOOK"])
    FACEBOOK(LoginType.FACEBOOK),

    /**
     * Example: "Zalo" and "ZALO" both read as ZALO, and ZALO is written as "Zalo"; a spelling such
     * as "zalo" matches neither and, like any unknown enum name in Gson, reads as null.
     */
    @SerializedName(value = "Zalo", alternate = ["ZALO"])
    ZALO(LoginType.ZALO),

    @SerializedName(value = "ZingID", alternate = ["ZINGID"])
    ZINGID(LoginType.ZINGID),

    @SerializedName(value = "Google", alternate = ["GOOGLE"])
    GOOGLE(LoginType.GOOGLE),

    @SerializedName(value = "Email", alternate = ["EMAIL"])
    EMAIL(LoginType.EMAIL),

    @SerializedName(value = "Guest", alternate = ["GUEST"])
    GUEST(LoginType.GUEST),

    @SerializedName(value = "Instagram", alternate = ["INSTAGRAM"])
    INSTAGRAM(LoginType.INSTAGRAM),

    @SerializedName(value = "Apple", alternate = ["APPLE"])
    APPLE(LoginType.APPLE),

    @SerializedName(value = "Ciam", alternate = ["CIAM"])
    CIAM(LoginType.CIAM),

    /**
     * Only the exact name "GGID" is accepted here, since no alternate spelling is listed.
     */
    @SerializedName(value = "GGID")
    GGID(LoginType.GGID),

    /**
     * The Kotlin name PHONE differs from both JSON names, so Gson writes "PH" and reads "PH" or
     * "VGA_PHONE".
     */
    @SerializedName(value = "PH", alternate = ["VGA_PHONE"])
    PHONE(LoginType.VGA_PHONE);

    /**
     * Each constant wraps a different LoginType, so this mapping and the constants' loginType form
     * a one-to-one pair.
     */
    companion object {
        /**
         * Linear search over all constants; the first match wins, and a LoginType no constant maps
         * to yields UNKNOWN.
         */
        internal fun createFromLoginType(loginType: LoginType): SocialType {
            // Example: LoginType.VGA_PHONE returns PHONE; LoginType.UNKNOWN returns UNKNOWN by a
            // match, not through the fallback.
            SocialType.values().forEach {
                if (it.loginType == loginType) return it
            }
            return UNKNOWN
        }
    }
}
