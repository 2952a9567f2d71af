/*
 * Turns Play Billing's callback API into suspend functions. Each call builds its params, starts
 * the async request and resumes a cancellable continuation from the callback. Purchases work
 * differently: results come through the client-wide PurchasesUpdatedListener, so purchase parks
 * its continuation in pendingPurchase for the listener to resume. The client is built lazily from
 * the SDK context on first use. Callers connect first, because the other methods never connect by
 * themselves.
 */
package vng.com.sdk.internal.core.payment

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import vng.com.sdk.internal.BillingGateway
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.payment.models.StackReceiptInfo

/**
 * Google Play Billing (billing 7.1.1) behind the payment core: one BillingClient, connected on
 * demand; in-app products only. When Play's billing service is absent the connection answers
 * BILLING_UNAVAILABLE (or SERVICE_UNAVAILABLE) and every call returns that result, so no purchase
 * is ever reported without the store.
 */
internal class BillingGatewayImpl(
    /** The receipt stack shared with the processor; the gateway itself only talks to Play. */
    @Suppress("unused") private val stackReceiptInfo: StackReceiptInfo
) : BillingGateway {

    /** The purchase flow waiting for Play's answer; only one runs at a time. */
    private var pendingPurchase: CancellableContinuation<Pair<BillingResult, List<Purchase>>>? = null

    /**
     * The slot is cleared before resuming, so a second update for the same flow finds nothing to
     * resume.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
        val waiting = pendingPurchase
        pendingPurchase = null
        if (waiting != null && waiting.isActive) {
            waiting.resume(result to purchases.orEmpty())
        } else {
            // A purchase finished outside a flow of this session (e.g. a pending one that
            // completed): it is left unconsumed, so the next queryPurchases picks it up.
            Logger.debug(message = "billing: purchases updated outside a flow (${result.responseCode})")
        }
    }

    private val client: BillingClient by lazy {
        BillingClient.newBuilder(PassManager.instance.contextSDK)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    override suspend fun connect(): BillingResult {
        // A ready client gets an OK result built locally, and startConnection runs only when the
        // client is not ready.
        if (client.isReady) {
            return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        }
        return suspendCancellableCoroutine { cont ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    // Every callback here checks isActive. A continuation already resumed or
                    // cancelled is not active, and resuming one twice throws, so a late or
                    // repeated callback is dropped.
                    if (cont.isActive) cont.resume(result)
                }

                // A disconnect before setup finishes resumes the waiter with SERVICE_DISCONNECTED.
                // A later disconnect finds the continuation inactive and is ignored, and nothing
                // reconnects here.
                override fun onBillingServiceDisconnected() {
                    if (cont.isActive) {
                        cont.resume(
                            BillingResult.newBuilder()
                                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                                .setDebugMessage("Billing service disconnected")
                                .build()
                        )
                    }
                }
            })
        }
    }

    override suspend fun queryProductDetails(productIds: List<String>): Pair<BillingResult, List<ProductDetails>> {
        // distinct keeps one entry per id. Every id is queried as an in-app product.
        val products = productIds.distinct().map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        return suspendCancellableCoroutine { cont ->
            client.queryProductDetailsAsync(params) { result, details ->
                if (cont.isActive) cont.resume(result to details)
            }
        }
    }

    override suspend fun queryPurchases(): Pair<BillingResult, List<Purchase>> {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        return suspendCancellableCoroutine { cont ->
            client.queryPurchasesAsync(params) { result, purchases ->
                if (cont.isActive) cont.resume(result to purchases)
            }
        }
    }

    override suspend fun purchase(
        activity: Activity,
        productDetails: ProductDetails,
        orderNumber: String
    ): Pair<BillingResult, List<Purchase>> = suspendCancellableCoroutine { cont ->
        pendingPurchase = cont
        // A cancelled caller clears the slot only while it still holds this flow, so a newer flow
        // stored there stays in place.
        cont.invokeOnCancellation { if (pendingPurchase === cont) pendingPurchase = null }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())
            )
            // The order number rides with the purchase, so the server can match the receipt.
            .setObfuscatedAccountId(orderNumber)
            .build()
        // launchBillingFlow returns at once. OK means Play's screen was shown, and the outcome
        // arrives later through the listener.
        val launch = client.launchBillingFlow(activity, params)
        // A launch that failed never reaches the listener, so the flow is resumed here with the
        // launch result and no purchases.
        if (launch.responseCode != BillingClient.BillingResponseCode.OK && cont.isActive) {
            pendingPurchase = null
            cont.resume(launch to emptyList())
        }
    }

    override suspend fun consume(purchase: Purchase): BillingResult {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        return suspendCancellableCoroutine { cont ->
            client.consumeAsync(params) { result, _ ->
                if (cont.isActive) cont.resume(result)
            }
        }
    }

    override fun release() {
        if (client.isReady) client.endConnection()
    }
}
