/*
 * Holds the account name, email and user ID that Gson fills from the matching JSON keys;
 * MappingGuestResponse wraps it as its data object.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.data.models.ModelInfoImpl

/**
 * Every field defaults to null, so a key missing from the JSON stays null.
 */
data class MappingDataResponse(@SerializedName("accountName")
                                     val accountName: String? = null,
                                     @SerializedName("email")
                                     val email: String? = null,
                                     @SerializedName("userID")
                                     val userID: String? = null)
    : ModelInfoImpl()
