/*
 * Gson model mapping JSON "returnCode" and "message" to returnCode and msg.
 */
package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName

data class UpdateExtInfo(
    @SerializedName("returnCode") val returnCode: Int,
    @SerializedName("message") val msg: String?,
)
