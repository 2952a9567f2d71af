package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * The answer the login server wraps, as JSON text, in the "data" of an invalidate-secure-account
 * call (InvalidateSecureAccountCustomResponse): the invalidation succeeded when its code is 1.
 */
data class InvalidateSecureAccountResponse(
    @SerializedName(value = "returnCode", alternate = ["flag"]) val returnCode: Int = -1,
    @SerializedName(value = "message", alternate = ["returnMessage"]) val message: String? = null,
)
