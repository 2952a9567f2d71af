/*
 * Gson reads and writes each constant under its listed name, while path carries its string, such
 * as /sdk.
 */
package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName

enum class SdkPath(val path: String) {
    @SerializedName("SDK")
    SDK("/sdk"),

    @SerializedName("SDK_GOOGLE")
    SDK_GOOGLE("/sdk-google"),

    @SerializedName("SDK_FACEBOOK")
    SDK_FACEBOOK("/sdk-facebook")
}
