/*
 * Gives each socket mode a path suffix in value, while Gson reads and writes the constant names.
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName

enum class SocketMode(internal val value: String) {
    @SerializedName("SDK")
    SDK("/sdk"),

    @SerializedName("SDK_GOOGLE")
    SDK_GOOGLE("/sdk-google"),

    @SerializedName("SDK_FACEBOOK")
    SDK_FACEBOOK("/sdk-facebook")
}
