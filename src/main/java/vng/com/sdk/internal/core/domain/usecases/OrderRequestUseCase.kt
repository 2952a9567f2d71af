/*
 * Turns caller-supplied game, product and payment info plus the stored game config into a purchase
 * request, sends it through the repository's fetchTime call, and keeps the returned order number.
 * buildRequest produces the request that execute sends, and createTrackingParams reports whatever
 * number execute last stored.
 */
package vng.com.sdk.internal.core.domain.usecases

import javax.inject.Inject
import vng.com.sdk.internal.BaseUseCase
import vng.com.sdk.internal.CreateOrderUseCaseParam
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.AuthRequestHandler
import vng.com.sdk.internal.PurchaseParamsRequest
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.readGameConfig

internal class OrderRequestUseCase(
    private val repository: AuthRequestHandler
) : BaseUseCase(repository) {

    /**
     * Set by injectComponent; reading it in buildRequest before injection throws because it is
     * lateinit.
     */
    @Inject
    lateinit var gameConfig: SecureDataStoreSerializer<GameConfig>

    /**
     * Null until a successful execute; a later failure leaves the earlier value in place on this
     * instance.
     */
    private var orderNumber: Long? = null

    override fun getTrackingConfig(): SdkConstants.SdkEvent = SdkConstants.SdkEvent.SDK_REQUEST_INFO

    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }


    override suspend fun buildRequest(useCaseParam: CreateOrderUseCaseParam): PurchaseParamsRequest {
        return PurchaseParamsRequest(
            gameInfo = useCaseParam.gameInfo,
            productDetails = useCaseParam.productDetails,
            paymentInfo = useCaseParam.paymentInfo,
            gameConfig = gameConfig.readGameConfig()
        )
    }

    override suspend fun execute(request: PurchaseParamsRequest): Result2<Long> {
        // Keep the order number of a successful response for the event payload
        return repository.fetchTime(request).also {
            if (it is Result2.Success) {
                orderNumber = it.data
            }
        }
    }

    override fun createTrackingParams(
        action: SdkConstants.ActionStatus,
        result: Result2<Long>?
    ): HashMap<String, Any> {
        // Ignores action and result, so failed attempts still report the cached number, serialized
        // as a JSON string.
        return hashMapOf(
            "name" to "create_order",
            "extra_data" to GsonHelper.toJson(
                hashMapOf(
                    "order_number" to orderNumber
                )
            )
        )
    }
}
