/*
 * Holds a message plus optional account name, SDK country, session ID and user ID, all mutable and
 * filled by Gson from the matching JSON keys.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

data class RecoveryGuest(
    @SerializedName("message")
    var message: String = "",
    @SerializedName("accountName")
    var accountName: String? = null,
    @SerializedName("sdkCountry")
    var sdkCountry: String? = null,
    @SerializedName("sessionID")
    var sessionID: String? = null,
    @SerializedName("userID")
    var userID: String? = null,
    ) : ModelInfoImpl()
