package vng.com.sdk.internal.core.payment

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.internal.ApiStatusResponse
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * The billing server as the payment manager sees it: order creation before the store purchase,
 * receipt verification after it, and the pre-registration reward delivery.
 */
internal interface PaymentRepository {
    /** Creates the order of one purchase; the order number goes to the store with the purchase. */
    suspend fun createOrder(productDetails: ProductDetails, paymentInfo: PaymentInfo): Result2<Long>

    /** Sends one signed receipt (buildPurchaseParams) to the payment server. */
    suspend fun verifyReceipt(params: HashMap<String, Any>): Result2<ApiStatusResponse?>

    /** Claims the reward package of a pre-registration purchase for the player. */
    suspend fun registerReward(rewardInfo: RewardInfo, purchase: Purchase): Result2<String>
}
