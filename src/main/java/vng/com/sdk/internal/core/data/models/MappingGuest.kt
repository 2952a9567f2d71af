/*
 * Holds a message plus optional account name, email and user ID, filled by Gson from the matching
 * JSON keys.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

data class MappingGuest(
    @SerializedName("message")
    var message: String = "",
    @SerializedName("accountName")
    val accountName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("userID")
    val userID: String? = null,
) : ModelInfoImpl()
