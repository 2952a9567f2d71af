/*
 * Keeps the "data" field as a raw JSON string and decides success by parsing it as an
 * InvalidateSecureAccountResponse; the result value itself carries nothing.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.core.helper.extensions.isNotNullOrEmpty

class InvalidateSecureAccountCustomResponse(@SerializedName("data")
                                            private val data: String? = null) : BaseResponse<String>() {
    val rawData: String?
        get() = data

    override fun getData(): String {
        // The payload is never mapped into a result, so callers get only the success flag from
        // this class.
        return ""
    }

    // The payload is a serialized InvalidateSecureAccountResponse; success when its code is 1.
    override fun isSuccess(): Boolean {
        // A null or empty payload counts as failure without any parse attempt.
        if (data.isNotNullOrEmpty()) {
            val result = GsonHelper.fromJson(data, InvalidateSecureAccountResponse::class.java)
            // A parse that returns null also counts as failure, as does any code other than 1.
            return result != null && result.returnCode == 1
        }
        return false
    }
}
