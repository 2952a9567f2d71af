/*
 * Bundles game info, Play Billing product details and payment info as the input for building a
 * PurchaseParamsRequest.
 */
package vng.com.sdk.internal

import com.android.billingclient.api.ProductDetails
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.internal.core.data.models.GameInfo

data class CreateOrderUseCaseParam(
    val gameInfo: GameInfo,
    val productDetails: ProductDetails,
    val paymentInfo: PaymentInfo
) : UseCaseParam<PurchaseParamsRequest>
