/*
 * Creates a billing order through BillingApi and decodes the reply into a CreateOrderResponse,
 * which is logged before it is returned. getServerType selects LOGIN_SERVER for this call.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.CreateOrderResponse

internal open class CreateOrderUseCase2 : CreateOrderUseCase() {

    override suspend fun request(
        service: BillingApi,
        headers: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // The headers are dropped here because createOrder receives only the params.
        return service.createOrder(params)
    }

    override fun getServiceClass() = BillingApi::class.java

    override fun parseResponse(response: String): CreateOrderResponse? {
        val orderResponse = GsonHelper.fromJson3(response, CreateOrderResponse::class.java)
        // An error reply carries no order, so its id is read only when present.
        val orderId = runCatching { orderResponse?.getData() }.getOrNull()
        // The escaped dollar writes a literal $ before the id, so a reply with no order logs
        // "OrderID: $null".
        Logger.debug(message = "response: $response\nOrderID: \$$orderId")
        return orderResponse
    }

    override fun getServerType() = ServerType.LOGIN_SERVER
}
