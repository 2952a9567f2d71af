package vng.com.sdk.internal

import android.app.Activity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * The SDK's line to Google Play Billing (bound by PaymentModule): connect, look products up,
 * buy, read the owned purchases and consume them. Each call suspends until Play answers.
 */
internal interface BillingGateway {
    /** Connects to Play Billing; the result tells whether the service is usable. */
    suspend fun connect(): BillingResult

    /** The details of the given in-app products, with the result of the query. */
    suspend fun queryProductDetails(productIds: List<String>): Pair<BillingResult, List<ProductDetails>>

    /** The in-app purchases the user owns and has not consumed yet. */
    suspend fun queryPurchases(): Pair<BillingResult, List<Purchase>>

    /** Starts Play's purchase flow for [productDetails] and waits for its outcome. */
    suspend fun purchase(
        activity: Activity,
        productDetails: ProductDetails,
        orderNumber: String
    ): Pair<BillingResult, List<Purchase>>

    /** Consumes [purchase], so the product can be bought again. */
    suspend fun consume(purchase: Purchase): BillingResult

    /** Ends the connection to Play Billing. */
    fun release()
}
