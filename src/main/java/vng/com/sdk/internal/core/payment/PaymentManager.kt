/*
 * Runs every payment job as a coroutine through runTask and exposes it as a Task. The PASS methods
 * attach listeners to those tasks and translate values and exceptions into listener calls. Jobs
 * reach Play through billingGateway and the servers through paymentRepository. Receipt storage and
 * verification outcomes are left to paymentModel and paymentProcessor. A failure inside a job is
 * an exception whose message is an error-code text: billingMessage picks it for Play results, and
 * server errors supply their own.
 */
package vng.com.sdk.internal.core.payment

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.core.data.models.SkuDetails
import vng.com.sdk.core.interfaces.CheckHasRewardListener
import vng.com.sdk.core.interfaces.PaymentListener
import vng.com.sdk.core.interfaces.ProductListListener
import vng.com.sdk.core.interfaces.VerifyRewardListener
import vng.com.sdk.internal.BillingGateway
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.RewardError
import vng.com.sdk.internal.buildPurchaseParams
import vng.com.sdk.internal.containsProduct
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.payment.models.PaymentModel

/**
 * The payment core behind PASS.getProductList, pay, checkItemReward and verifyReward (and the
 * payment screen's PaymentViewModel):
 * - product list: Play's details of the requested in-app products;
 * - pay: refuse an item whose receipt is still being verified, find the product in the store,
 *   create the order on the billing server, buy it in Play with the order number, store the signed
 *   receipt, verify it with the payment server and consume the purchase only once it is verified;
 * - rewards: a pre-registration reward is an owned purchase with no order of its own; claiming it
 *   delivers the package on the event server and consumes the purchase.
 * Without Play's billing service every job ends in the SDK's "not signed in to Google Play" result;
 * nothing is granted without the store.
 */
internal class PaymentManager(
    private val billingGateway: BillingGateway,
    private val paymentRepository: PaymentRepository,
    private val paymentProcessor: PaymentProcessor,
    private val gameInfo: GameInfo,
    private val paymentModel: PaymentModel,
    private val gameConfig: SecureDataStoreSerializer<GameConfig>
) {
    /**
     * Jobs start on the main thread, where the current activity is read for the purchase screen.
     * The scope uses a SupervisorJob and is never cancelled in this class.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // region jobs of PASS

    fun getProductList(items: List<String>, listener: ProductListListener) {
        // A failed query reaches the game as an empty list, the listener's only answer.
        querySkuDetails(items)
            .addOnSuccessListener { listener.onFinished(it ?: emptyList()) }
            .addOnFailureListener {
                Logger.debug(message = "product list failed: ${it.message}")
                listener.onFinished(emptyList())
            }
    }

    fun pay(paymentInfo: PaymentInfo, listener: PaymentListener) {
        // Only success and failure are attached. A failure passes the message thrown inside
        // startPaymentFlow, or the generic billing-failure text when the exception has none.
        startPaymentFlow(paymentInfo)
            .onSuccess { listener.onSuccess() }
            .onFailure { _, e -> listener.onFail(e.message ?: purchaseFailed()) }
    }

    fun checkItemReward(listener: CheckHasRewardListener) {
        // A non-null result means at least one reward purchase is owned, because queryPurchases
        // answers null for an empty list. A failed query reaches onError, not onSuccess(false).
        queryPurchases()
            .addOnSuccessListener { listener.onSuccess(it != null) }
            .addOnFailureListener { listener.onError(it.message ?: purchaseFailed()) }
    }

    fun verifyReward(rewardInfo: RewardInfo, listener: VerifyRewardListener) {
        claimReward(rewardInfo)
            .addOnSuccessListener { listener.onFinishSuccess(it.orEmpty()) }
            .addOnFailureListener {
                val message = it.message ?: purchaseFailed()
                // Only a RewardError can ask for a retry. Any other exception, such as a failed
                // Play query from ownedPurchases, is reported as not retryable.
                if ((it as? RewardError)?.isRetry == true) listener.onFinishFailToRetry(message)
                else listener.onFinishFailNonRetry(message)
            }
    }

    // endregion

    /** Play's details of the products, as the SDK's SkuDetails. */
    fun querySkuDetails(productIds: List<String>): Task<List<SkuDetails>?> = runTask {
        connectOrThrow()
        val (result, details) = billingGateway.queryProductDetails(productIds)
        if (result.responseCode != BillingResponseCode.OK) throw Exception(billingMessage(result))
        details.map { it.toSkuDetails() }
    }

    /**
     * The pre-registration reward purchases the player owns (purchased, with no order of their
     * own), or null when there are none. Receipts left from earlier purchases are verified on the
     * way.
     */
    fun queryPurchases(): Task<List<Purchase>?> = runTask {
        connectOrThrow()
        val purchases = ownedPurchases()
        // Due receipts are retried before the rewards are filtered, and the owned purchases just
        // read are used to find the ones to consume.
        retryDueReceipts(purchases)
        rewardPurchases(purchases).takeIf { it.isNotEmpty() }
    }

    /**
     * Runs one purchase of paymentInfo.itemID; the result is the store's Purchase once its receipt
     * is verified and it is consumed (not a String: the payment screen reads a String result as a
     * progress text of a flow still running).
     */
    fun startPaymentFlow(paymentInfo: PaymentInfo): PaymentFlow = PaymentFlow(runTask<Any> {
        val itemId = paymentInfo.itemID
        // Checked before connecting, so a purchase of an item still being verified fails at once
        // with the verifying code.
        if (paymentModel.isVerifying(itemId)) {
            throw Exception(ErrorCode.ITEM_IS_VERIFYING_CODE.formatMessage())
        }
        connectOrThrow()
        val (result, details) = billingGateway.queryProductDetails(listOf(itemId))
        if (result.responseCode != BillingResponseCode.OK) throw Exception(billingMessage(result))
        // An OK answer without details for the id is reported as item not found.
        val product = details.firstOrNull { it.productId == itemId }
            ?: throw Exception(ErrorCode.ITEM_NOT_FOUND_PURCHASE_ITEM_FROM_STORE_CODE.formatMessage())

        // An owned copy not yet consumed was paid already: its receipt is verified instead of
        // buying again.
        ownedPurchases().firstOrNull { it.containsProduct(itemId) && it.accountIdentifiers?.obfuscatedAccountId != null }
            ?.let {
                verifyPurchase(it, paymentInfo, itemId)
                return@runTask it
            }

        val order = paymentRepository.createOrder(product, paymentInfo)
        // Each server error carries its own message. Any other Result2 kind becomes the generic
        // billing-failure text.
        val orderNumber = when (order) {
            is Result2.Success -> order.data
            is Result2.Error -> throw Exception(order.error)
            is Result2.ErrorClient -> throw Exception(order.error)
            is Result2.ErrorValidation -> throw Exception(order.error)
            else -> throw Exception(purchaseFailed())
        }

        // Without an activity on screen, Play's purchase screen cannot be shown, so the job fails
        // after the order is created but before Play is asked.
        val activity = PassManager.instance.activityProvider.get().currentActivity
            ?: throw Exception(purchaseFailed())
        val (purchaseResult, purchases) = billingGateway.purchase(activity, product, orderNumber.toString())
        if (purchaseResult.responseCode != BillingResponseCode.OK) throw Exception(billingMessage(purchaseResult))
        // Play may return several purchases, and only one that contains this item is taken.
        val purchase = purchases.firstOrNull { it.containsProduct(itemId) }
            ?: throw Exception(ErrorCode.PURCHASE_FAILED_NOT_CONTAIN_PURCHASE_LIST_CODE.formatMessage())
        // A pending purchase is not verified now and stays unconsumed. Once it turns PURCHASED,
        // ownedPurchases reports it, and a later flow for the same item verifies it through the
        // owned-copy path.
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            throw Exception(ErrorCode.PRODUCT_IS_PENDING_CODE.formatMessage())
        }
        verifyPurchase(purchase, paymentInfo, itemId)
        purchase
    })

    /** Delivers the reward package of the player's pre-registration purchase. */
    fun claimReward(rewardInfo: RewardInfo): Task<String?> = runTask {
        // A failed connection is retryable; having no reward purchase is not.
        val connect = billingGateway.connect()
        if (connect.responseCode != BillingResponseCode.OK) throw RewardError(billingMessage(connect), true)
        val purchase = rewardPurchases(ownedPurchases()).firstOrNull()
            ?: throw RewardError(ErrorCode.NOT_REGISTER_ITEM_CODE.formatMessage(), false)
        when (val result = paymentRepository.registerReward(rewardInfo, purchase)) {
            is Result2.Success -> {
                // Consumed only after the event server has registered the reward. The consume
                // result is not checked.
                billingGateway.consume(purchase)
                // the server's text in the player's language (RewardRegistrationResponse), which
                // falls back to its plain message
                result.data
            }
            is Result2.Error -> throw RewardError(result.error, result.httpCode == 0 || result.httpCode >= 500)
            is Result2.ErrorClient -> throw RewardError(result.error, true)
            is Result2.ErrorValidation -> throw RewardError(result.error, false)
            else -> throw RewardError(purchaseFailed(), true)
        }
    }

    /** Stores the signed receipts of the purchase, verifies them and consumes it once verified. */
    private suspend fun verifyPurchase(purchase: Purchase, paymentInfo: PaymentInfo?, itemId: String?): String {
        // The saved game config is read once per verification to build the receipt parameters.
        val config = gameConfig.getDataStore().data.first()
        // One purchase may yield parameter sets for several products. With an itemId, only the
        // sets whose productID matches are kept; a null itemId keeps them all.
        val receipts = purchase.buildPurchaseParams(paymentInfo, gameInfo, config)
            .filter { itemId == null || it["productID"] == itemId }
            .map { params ->
                // An absent value is not sent, as the request stack sends no null parameter.
                val sent = HashMap<String, Any>()
                // For example, {productID=x, note=null} is sent as {productID=x}.
                params.forEach { (key, value) -> if (value != null) sent[key] = value }
                ReceiptInfo(receiptParams = sent)
            }
        // With several receipts, the message of the last one verified is returned.
        var message = ""
        receipts.forEach { receipt ->
            paymentModel.addPending(receipt)
            // Retry and Refused both end the job with their error before anything is consumed, so
            // the purchase stays owned. retryDueReceipts tries due receipts again on a later
            // queryPurchases.
            when (val outcome = paymentProcessor.verify(receipt, paymentRepository)) {
                is PaymentProcessor.Outcome.Verified -> message = outcome.message
                is PaymentProcessor.Outcome.Retry -> throw outcome.error
                is PaymentProcessor.Outcome.Refused -> throw outcome.error
            }
        }
        // Reached only when every receipt was verified. A failed consume is only logged, because
        // the server has already accepted the receipt.
        val consumed = billingGateway.consume(purchase)
        if (consumed.responseCode != BillingResponseCode.OK) {
            Logger.debug(message = "consume failed: ${consumed.responseCode} ${consumed.debugMessage}")
        }
        return message
    }

    /** Verifies the stored receipts that are due; their purchases are consumed once verified. */
    private suspend fun retryDueReceipts(owned: List<Purchase>) {
        // A verified receipt whose purchase token matches none of the owned purchases leads to no
        // consume.
        paymentProcessor.dueReceipts().forEach { receipt ->
            val outcome = paymentProcessor.verify(receipt, paymentRepository)
            if (outcome is PaymentProcessor.Outcome.Verified) {
                owned.firstOrNull { it.purchaseToken == receipt.getPurchaseToken() }
                    ?.let { billingGateway.consume(it) }
            }
        }
    }

    private suspend fun ownedPurchases(): List<Purchase> {
        val (result, purchases) = billingGateway.queryPurchases()
        if (result.responseCode != BillingResponseCode.OK) throw Exception(billingMessage(result))
        // Pending and unknown-state purchases are dropped, so every caller sees only completed
        // ones.
        return purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    /** Pre-registration rewards are granted by Play with no order id and no order number. */
    private fun rewardPurchases(purchases: List<Purchase>): List<Purchase> = purchases.filter {
        it.orderId.isNullOrEmpty() && it.accountIdentifiers?.obfuscatedAccountId.isNullOrEmpty()
    }

    private suspend fun connectOrThrow() {
        val result = billingGateway.connect()
        if (result.responseCode != BillingResponseCode.OK) throw Exception(billingMessage(result))
    }

    /**
     * Maps Play's response codes to error-code texts. A cancel has its own text, and every case
     * where Play cannot serve the request gives the not-signed-in text. An unknown item is
     * reported as not found and an already owned item as still being verified. All other codes
     * give the generic billing failure.
     */
    private fun billingMessage(result: BillingResult): String = when (result.responseCode) {
        BillingResponseCode.USER_CANCELED -> ErrorCode.PAYMENT_CANCEL_CODE.formatMessage()
        BillingResponseCode.BILLING_UNAVAILABLE,
        BillingResponseCode.SERVICE_UNAVAILABLE,
        BillingResponseCode.SERVICE_DISCONNECTED,
        BillingResponseCode.FEATURE_NOT_SUPPORTED -> ErrorCode.NOT_SIGN_IN_GOOGLE_PLAY_CODE.formatMessage()
        BillingResponseCode.ITEM_UNAVAILABLE -> ErrorCode.ITEM_NOT_FOUND_PURCHASE_ITEM_FROM_STORE_CODE.formatMessage()
        BillingResponseCode.ITEM_ALREADY_OWNED -> ErrorCode.ITEM_IS_VERIFYING_CODE.formatMessage()
        else -> ErrorCode.PURCHASE_FAILED_WITH_BILLING_ERROR_CODE.formatMessage()
    }

    private fun purchaseFailed(): String = ErrorCode.PURCHASE_FAILED_WITH_BILLING_ERROR_CODE.formatMessage()

    private fun ProductDetails.toSkuDetails(): SkuDetails {
        // Only the one-time offer is read, and without it price, micros and currency stay null.
        // Micros are passed as text, e.g. "990000" for 0.99.
        val offer = oneTimePurchaseOfferDetails
        return SkuDetails(
            sku = productId,
            type = productType,
            price = offer?.formattedPrice,
            priceMicros = offer?.priceAmountMicros?.toString(),
            currency = offer?.priceCurrencyCode,
            title = title,
            description = description
        )
    }

    /** Runs the block on the main dispatcher; its value or exception completes the task. */
    private fun <T> runTask(block: suspend () -> T): Task<T> {
        val source = TaskCompletionSource<T>()
        // Any Exception from the block, including the RewardErrors of claimReward, fails the task
        // with that same exception, so listeners can read its type and message.
        scope.launch {
            try {
                source.setResult(block())
            } catch (e: Exception) {
                Logger.debug(message = "payment: ${e.message}")
                source.setException(e)
            }
        }
        return source.task
    }
}
