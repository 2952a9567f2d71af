/*
 * Maps a receipt-verification reply to ApiStatusResponse; any positive return code counts as
 * success, while zero and negatives fail.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.ApiStatusResponse

internal class VerifyReceiptInfoResponse : BaseResponse<ApiStatusResponse>() {

    override fun isSuccess(): Boolean {
        return returnCode > 0
    }

    override fun getData(): ApiStatusResponse = ApiStatusResponse(
            this.returnCode,
            this.message
        )
}
