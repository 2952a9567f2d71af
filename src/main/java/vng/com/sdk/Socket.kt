/*
 * Serializable pair of an optional client token and name, with fixed Gson field names.
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Socket (
    @SerializedName("clientToken")
    val clientToken: String?=null,

    @SerializedName("name") val name: String?=null
): Serializable
