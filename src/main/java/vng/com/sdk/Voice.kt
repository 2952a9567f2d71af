/*
 * Serializable pair of an optional app ID and key, with fixed Gson field names.
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Voice (
    @SerializedName("appID")
    val appID: String? = null,

    @SerializedName("key")
    val key: String? = null
): Serializable
