/*
 * Gson model of a status reply: an integer return code and an optional message.
 */
package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName

internal class ApiStatusResponse(
    @SerializedName("returnCode")
    val returnCode: Int,

    @SerializedName("message")
    val message: String?,
)
