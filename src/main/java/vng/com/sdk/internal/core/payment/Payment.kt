/*
 * Forwards the three billing-server calls to their use cases and turns each use case's flow into
 * one suspend result. Each method collects until the first value that is not Result2.Loading and
 * then stops collecting, so later emissions are never seen. Server errors come back as Result2
 * values, not as exceptions.
 */
package vng.com.sdk.internal.core.payment

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.first
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.internal.ApiStatusResponse
import vng.com.sdk.internal.BaseUseCase
import vng.com.sdk.internal.CreateOrderUseCaseParam
import vng.com.sdk.internal.RepositoryUseCase2
import vng.com.sdk.internal.RewardRegistrationUseCaseParam
import vng.com.sdk.internal.StringUseCase
import vng.com.sdk.internal.VerifyReceiptParam
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.payment.models.PaymentModel

/**
 * The billing server through the SDK's own request stack: the order request use case
 * (OrderRequestUseCase, "createOrder"), the receipt verification (VerifyReceiptUseCase2,
 * "verifyPurchase") and the reward registration (RepositoryUseCaseImpl, "deliveryPackage"). Each
 * call runs its use case's flow and answers its first result after Loading. The receipt stack is
 * the payment manager's; it is taken here only because the payment factories pass it.
 */
internal open class Payment(
    paymentModel: PaymentModel,
    private val receiptUseCase: RepositoryUseCase2,
    private val orderUseCase: BaseUseCase,
    private val rewardUseCase: StringUseCase,
    private val gameInfo: GameInfo
) : PaymentService {

    /**
     * The result is the order number as a Long, which PaymentManager passes to Play as text.
     */
    override suspend fun createOrder(productDetails: ProductDetails, paymentInfo: PaymentInfo): Result2<Long> =
        orderUseCase.executeAsFlow(CreateOrderUseCaseParam(gameInfo, productDetails, paymentInfo))
            .first { it !is Result2.Loading }

    /**
     * first with a predicate throws NoSuchElementException when the flow ends with nothing but
     * Loading values.
     */
    override suspend fun verifyReceipt(params: HashMap<String, Any>): Result2<ApiStatusResponse?> =
        receiptUseCase.executeAsFlow(VerifyReceiptParam(params))
            .first { it !is Result2.Loading }

    /**
     * The String is the server's reward text, which PaymentManager hands to the game on success.
     */
    override suspend fun registerReward(rewardInfo: RewardInfo, purchase: Purchase): Result2<String> =
        rewardUseCase.executeAsFlow(RewardRegistrationUseCaseParam(rewardInfo, purchase, gameInfo))
            .first { it !is Result2.Loading }
}
