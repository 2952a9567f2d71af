/*
 * Verifies a purchase receipt on the payment server by posting the prepared params through
 * BillingApi.verifyPurchase. It parses the body into VerifyReceiptInfoResponse, and malformed JSON
 * surfaces as a GSON_PARSE PassException.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.VerifyReceiptInfoResponse

internal class VerifyReceiptTask : VerifyReceiptUseCase() {
    override fun getServerType(): ServerType = ServerType.PAYMENT_SERVER

    override suspend fun request(
        service: BillingApi,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> = service.verifyPurchase(
        params
    )

    override fun parseResponse(response: String): VerifyReceiptInfoResponse =
        GsonHelper.fromJson(response, VerifyReceiptInfoResponse::class.java)

    override fun getServiceClass(): Class<BillingApi> = BillingApi::class.java
}
