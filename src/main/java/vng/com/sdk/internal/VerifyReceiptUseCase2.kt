/*
 * Sends the caller's params to AuthRequestHandler.fetchItem and remembers the order number for
 * tracking. buildRequest must run before createTrackingParams for order_number to be filled.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2

internal class VerifyReceiptUseCase2 (private val repository: AuthRequestHandler):
    RepositoryUseCase2(repository) {

    private var orderNumber: String? = null

    override suspend fun buildRequest(useCaseParam: VerifyReceiptParam): RequestParams {
        // as? String leaves orderNumber null when the key is missing or not a String. The value is
        // kept on the instance, so a later buildRequest replaces it.
        this.orderNumber = useCaseParam.params["orderNumber"] as? String
        return RequestParams(useCaseParam.params)
    }

    override suspend fun execute(request: RequestParams): Result2<ApiStatusResponse> {
       return repository.fetchItem(request)
    }

    override fun injectComponent(component: UseCaseComponent) {
        return component.inject(this)
    }

    override fun getTrackingConfig(): SdkConstants.SdkEvent {
       return SdkConstants.SdkEvent.SDK_REQUEST_INFO
    }

    override fun createTrackingParams(
        action: SdkConstants.ActionStatus,
        result: Result2<ApiStatusResponse?>?
    ): kotlin.collections.HashMap<String, Any> {
        return hashMapOf("name" to "verify_receipt", "extra_data" to GsonHelper.toJson2(hashMapOf("order_number" to orderNumber)))
    }

}
