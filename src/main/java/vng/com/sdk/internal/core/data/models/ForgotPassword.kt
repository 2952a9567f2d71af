/*
 * Gson model of a forgot-password response: a return code and an optional message, exposed through
 * getters and summarized by toString.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

data class ForgotPassword(
    @SerializedName("returnCode") private val code: Int,
    @SerializedName("message")    private val message: String?
) : ModelInfoImpl() {

    val messageText: String? get() = message

    val returnCode: Int get() = code

    override fun toString(): String = "ForgotPassword(returnCode=$code, msg=${message})"

}
