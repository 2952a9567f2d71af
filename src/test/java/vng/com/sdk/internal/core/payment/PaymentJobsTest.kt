/*
 * Runs PASS's payment entry points (product list, pay, reward check and claim, the payment screen)
 * against a MockWebServer that answers as the game's billing servers, then checks the queries and
 * forms those servers received. startSdk installs a dispatcher that serves canned answers by path
 * fragment and a boot answer for every other path. It then starts PASS against the server, drains
 * the boot traffic and sets the language. Tests that need a store call useStore with UnpaidStore,
 * which rebuilds PaymentManager from the started object graph through reflection; without it, the
 * SDK's own billing client reports the not-signed-in error. Each signature is recomputed here from
 * the sorted parameters and compared with the sig the server got.
 */
package vng.com.sdk.internal.core.payment

import android.app.Activity
import android.net.Uri
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vng.com.sdk.PASS
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.core.data.models.SkuDetails
import vng.com.sdk.core.interfaces.CheckHasRewardListener
import vng.com.sdk.core.interfaces.PaymentListener
import vng.com.sdk.core.interfaces.ProductListListener
import vng.com.sdk.core.interfaces.VerifyRewardListener
import vng.com.sdk.idleMainUntil
import vng.com.sdk.internal.ApiRequest
import androidx.core.os.bundleOf
import vng.com.sdk.internal.BillingGateway
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.EventNames
import vng.com.sdk.internal.PaymentResultHandler
import vng.com.sdk.internal.RequestType
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.ui.activities.main.MainActivity
import vng.com.sdk.internal.core.ui.fragments.payment.PaymentFragment
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.buildPurchaseParams
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.ReceiptInfo
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.updateData
import vng.com.sdk.internal.core.helper.lib352.Signer
import vng.com.sdk.internal.core.payment.models.PaymentSettings
import kotlinx.coroutines.flow.first
import vng.com.sdk.startPassAgainst

/**
 * The payment jobs of PASS (getProductList, pay, checkItemReward, verifyReward) run against the
 * game's billing servers (a MockWebServer). Google Play's billing service is not here: the served
 * BillingClient finds none, or a store stand-in knows the products but answers every purchase
 * unpaid; no purchase is ever granted.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {

    /**
     * Started by startPassAgainst in startSdk and shut down after each test in stop.
     */
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    /** The billing server's answers by path part; anything else gets the boot answer. */
    private val answers = HashMap<String, MutableList<MockResponse>>()

    /**
     * The message each job reports when no billing service can be reached, built from the SDK's
     * error code on every access.
     */
    private val notSignedIn get() = ErrorCode.NOT_SIGN_IN_GOOGLE_PLAY_CODE.formatMessage()

    @After
    fun stop() {
        // Clears the URL override so a later test does not send requests to this server once it
        // has shut down.
        ApiRequest.baseUrlOverride = null
        server.shutdown()
    }

    private fun startSdk() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                // Matches by substring, and the first entry whose key occurs in the path is used.
                // A list with several answers is consumed one per request, and its last answer is
                // repeated for every later request; for example, verifyPurchase's three answers
                // serve the three verifications in order.
                answers.entries.firstOrNull { path.contains(it.key) }?.let { (_, list) ->
                    return if (list.size > 1) list.removeAt(0) else list[0]
                }
                // Boot answer: secure-account status on, success code, and country VN, which the
                // order request later sends as its country.
                return MockResponse().setBody("""{"secure_account_status":1,"returnCode":"1","country":"VN","country_code":"VN"}""")
            }
        }
        startPassAgainst(server)
        // Takes every request recorded so far, so received() later sees only what the test's own
        // jobs sent.
        repeat(server.requestCount) { server.takeRequest() }
        // The player's chosen language, which the payment requests send and sign.
        runBlocking { PassManager.instance.gameConfig.updateData { language = "vi"; this } }
    }

    private fun waitFor(done: () -> Boolean) {
        // The assert fails with "no answer in time" when the wait ended without done holding.
        idleMainUntil(done)
        assertTrue("no answer in time", done())
    }

    /** The requests the billing server got on [pathPart] since the last call. */
    private fun received(pathPart: String): List<RecordedRequest> =
        generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .filter { it.path.orEmpty().contains(pathPart) }.toList()

    /**
     * The request URL's query parameters; HttpUrl.queryParameter gives a repeated name's first
     * value, and a parameter with no value maps to an empty string.
     */
    private fun RecordedRequest.query(): Map<String, String> = requestUrl!!.let { url ->
        url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }
    }

    /**
     * Parses a form-urlencoded body; readUtf8 consumes the buffer, so a request's form can be read
     * only once.
     */
    private fun RecordedRequest.form(): Map<String, String> = body.readUtf8().split("&").associate {
        // limit = 2 keeps any '=' that occurs inside the value.
        val (k, v) = it.split("=", limit = 2)
        // '+' is turned into a space first, because Uri.decode does not treat '+' as a space.
        Uri.decode(k) to Uri.decode(v.replace("+", " "))
    }

    /** A part of the object graph PASS started. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> graph(name: String): T {
        // Reads the generated component's provider field by name through reflection and asks it
        // for an instance; a name that does not match a field throws NoSuchFieldException.
        val component = PassManager.instance.appComponent
        val field = component.javaClass.getDeclaredField(name).apply { isAccessible = true }
        return (field.get(component) as javax.inject.Provider<*>).get() as T
    }

    /** Points PASS's payment jobs at a payment manager over [store] and the graph's other parts. */
    private fun useStore(store: BillingGateway) {
        // Every part except the store comes from the running graph, so requests still reach the
        // mock server and receipts go into the same stack.
        val manager = PaymentManager(
            store, graph("paymentServiceProvider"), graph("paymentProcessorProvider"),
            graph("gameInfoProvider"), graph("paymentSettingsProvider"), graph("gameConfigStoreProvider")
        )
        // Replaces the lazy manager PASS uses, so payment calls made after this go through the
        // given store.
        PassManager.instance.paymentManager = dagger.Lazy { manager }
    }

    /**
     * ProductDetails has no public constructor, so its private String constructor parses the
     * product JSON. 20000000000 micros is 20000 VND, which the order request sends as 20000.0.
     */
    private fun product(id: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance(
                """{"productId":"$id","type":"inapp","title":"Gems","name":"Gems","description":"100 gems",""" +
                    """"oneTimePurchaseOfferDetails":{"priceAmountMicros":20000000000,"priceCurrencyCode":"VND","formattedPrice":"20.000 ₫"}}"""
            )

    /** A purchase as Play reports it, with the order number the SDK gave it. */
    private fun purchase(id: String, orderNumber: String?) = Purchase(
        """{"orderId":"GPA.1","packageName":"com.quadeno.speedvn","productId":"$id","purchaseTime":1,""" +
            """"purchaseState":0,"purchaseToken":"token-$id"${orderNumber?.let { ",\"obfuscatedAccountId\":\"$it\"" } ?: ""}}""",
        "signature-$id"
    )

    /** Play stand-in: connected, knows [products], owns only [owned] and answers every purchase unpaid. */
    private class UnpaidStore(private val products: List<ProductDetails>, private val owned: List<Purchase> = emptyList()) : BillingGateway {
        // Order numbers passed to purchase, in call order; an empty list shows that no store
        // purchase began.
        val launchedOrders = ArrayList<String>()
        private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        override suspend fun connect() = ok
        // Returns only the requested ids it knows, so an unknown item gets no details.
        override suspend fun queryProductDetails(productIds: List<String>) = ok to products.filter { it.productId in productIds }
        override suspend fun queryPurchases() = ok to owned
        override suspend fun purchase(activity: Activity, productDetails: ProductDetails, orderNumber: String): Pair<BillingResult, List<Purchase>> {
            launchedOrders += orderNumber
            // Every purchase fails with BILLING_UNAVAILABLE and no purchases; the tests expect the
            // game to get the not-signed-in message in that case.
            return BillingResult.newBuilder().setResponseCode(BillingResponseCode.BILLING_UNAVAILABLE).build() to emptyList()
        }
        override suspend fun consume(purchase: Purchase) = ok
        override fun release() {}
    }

    /**
     * clientKey "ck" goes into the order request; secretKey "sk" is the key the test signs with.
     */
    private fun payment(item: String) = PaymentInfo(userID = "u1", serverID = "s1", itemID = item, appTransID = "t1",
        roleID = "r1", clientKey = "ck", secretKey = "sk")

    // region jobs through PASS

    /** Without Play the query fails and the game gets an empty list; a store that knows the items gives their details. */
    @Test
    fun productListFailsWithoutPlayAndTheListenerGetsAnEmptyList() {
        startSdk()
        fun productList(): List<SkuDetails> {
            var found: List<SkuDetails>? = null
            // Asks for one known and one unknown id; the store filters them, so only gem100 comes
            // back.
            PASS.getProductList(listOf("gem100", "nope"), object : ProductListListener {
                override fun onFinished(list: List<SkuDetails>) { found = list }
            })
            waitFor { found != null }
            return found!!
        }
        // Without a store, the listener still gets a list, and it is empty.
        assertEquals(emptyList<SkuDetails>(), productList())

        useStore(UnpaidStore(listOf(product("gem100"))))
        val sku = productList().single()
        // price is the formatted price text, and priceMicros is the raw micros as text.
        assertEquals(listOf("gem100", "inapp", "20.000 ₫", "20000000000", "VND"),
            listOf(sku.sku, sku.type, sku.price, sku.priceMicros, sku.currency))
    }

    @Test
    fun payWithoutPlayFailsWithTheSdkErrorAndCreatesNoOrder() {
        startSdk()
        var failure: String? = null
        PASS.pay(payment("gem100"), object : PaymentListener {
            override fun onSuccess() { failure = "granted" }
            override fun onFail(message: String) { failure = message }
        })
        waitFor { failure != null }
        assertEquals(notSignedIn, failure)
        // Without a store the pay job fails before it calls the server, so no createOrder request
        // is made.
        assertEquals(0, received("createOrder").size)
    }

    @Test
    fun payCreatesTheSignedOrderThenStopsAtTheStoreThatAnswersUnpaid() {
        // The server's order id 4711 becomes the order number handed to the store.
        answers["createOrder"] = mutableListOf(MockResponse().setBody("""{"returnCode":1,"message":"","data":{"id":4711}}"""))
        startSdk()
        val store = UnpaidStore(listOf(product("gem100")))
        useStore(store)
        // An activity is set up before pay, which launches the store purchase from an activity.
        Robolectric.buildActivity(Activity::class.java).setup()
        var failure: String? = null
        PASS.pay(payment("gem100"), object : PaymentListener {
            override fun onSuccess() { failure = "granted" }
            override fun onFail(message: String) { failure = message }
        })
        waitFor { failure != null }
        assertEquals(notSignedIn, failure)
        assertEquals(listOf("4711"), store.launchedOrders)
        val order = received("fe/api/billingiap/createOrder").single().query()
        assertEquals("gem100", order["productID"])
        // 20000000000 micros divided by 1,000,000 gives 20000, sent as the text of a Double.
        assertEquals("20000.0", order["amount"])
        assertEquals("VND", order["currency"])
        assertEquals("ck", order["clientKey"])
        assertEquals("vi", order["lang"])
        // The country comes from the boot answer's VN.
        assertEquals("VN", order["country"])
        // Expected signature: every parameter except sig, ordered by key, values joined with no
        // separator and signed with the secret key sk.
        val signed = order.filterKeys { it != "sig" }.toSortedMap().values.joinToString("")
        assertEquals(Signer.sign("sk", signed), order["sig"])
    }

    @Test
    fun payOfAnUnknownItemOrWithAnOrderRefusedStopsBeforeTheStore() {
        // Every createOrder gets -3, so gem100 reaches the billing server but never the store.
        answers["createOrder"] = mutableListOf(MockResponse().setBody("""{"returnCode":-3,"message":"order refused"}"""))
        startSdk()
        val store = UnpaidStore(listOf(product("gem100")))
        useStore(store)
        Robolectric.buildActivity(Activity::class.java).setup()
        val failures = ArrayList<String>()
        for (item in listOf("nope", "gem100")) {
            PASS.pay(payment(item), object : PaymentListener {
                override fun onSuccess() { failures += "granted" }
                override fun onFail(message: String) { failures += message }
            })
            // Waits for this item's answer before paying for the next, so failures stay in item
            // order.
            waitFor { failures.size == (if (item == "nope") 1 else 2) }
        }
        // An id the store does not know fails before any order is created.
        assertEquals(ErrorCode.ITEM_NOT_FOUND_PURCHASE_ITEM_FROM_STORE_CODE.formatMessage(), failures[0])
        // The server's refusal text is passed on inside the failure message.
        assertTrue(failures[1], failures[1].contains("order refused"))
        // Neither payment reached the store's purchase.
        assertEquals(emptyList<String>(), store.launchedOrders)
    }

    @Test
    fun rewardJobsWithoutPlayReportNoReward() {
        startSdk()
        var check: String? = null
        PASS.checkItemReward(object : CheckHasRewardListener {
            override fun onSuccess(hasReward: Boolean) { check = "has=$hasReward" }
            override fun onError(error: String) { check = error }
        })
        var claim: String? = null
        PASS.verifyReward(RewardInfo("u1", "s1", "r1", "t1"), rewardListener { claim = it })
        waitFor { check != null && claim != null }
        assertEquals(notSignedIn, check)
        // Without a store the claim is reported as retryable, and the check arrives as an error.
        assertEquals("retry: $notSignedIn", claim)

        // A store that owns no pre-registration purchase: nothing to claim, and retrying won't help.
        useStore(UnpaidStore(emptyList()))
        check = null
        claim = null
        PASS.checkItemReward(object : CheckHasRewardListener {
            override fun onSuccess(hasReward: Boolean) { check = "has=$hasReward" }
            override fun onError(error: String) { check = error }
        })
        PASS.verifyReward(RewardInfo("u1", "s1", "r1", "t1"), rewardListener { claim = it })
        waitFor { check != null && claim != null }
        // With a store that owns nothing, the check answers false, the claim is final and no
        // delivery request is sent.
        assertEquals("has=false", check)
        assertEquals("final: " + ErrorCode.NOT_REGISTER_ITEM_CODE.formatMessage(), claim)
        assertEquals(0, received("deliveryPackage").size)
    }

    /** Claims the owned pre-registration gift (Play grants it with no order) with [answer] from the server; what the game is told. */
    private fun claimOwnedGift(answer: String): String? {
        answers["deliveryPackage"] = mutableListOf(MockResponse().setBody(answer))
        startSdk()
        useStore(UnpaidStore(emptyList(), listOf(Purchase(
            """{"packageName":"com.quadeno.speedvn","productId":"prereg","purchaseTime":1,"purchaseState":0,"purchaseToken":"token-prereg"}""",
            "signature-prereg"))))
        var claim: String? = null
        PASS.verifyReward(RewardInfo("u1", "s1", "r1", "t1"), rewardListener { claim = it })
        waitFor { claim != null }
        return claim
    }

    /** A pre-registration gift is delivered: the game gets the server's text, in English when none is in the player's language. */
    @Test
    fun anOwnedGiftIsDeliveredWithTheServersText() {
        // The English text is passed on because the answer has none in "vi", the language startSdk
        // set.
        assertEquals("ok: Gift for racer delivered", claimOwnedGift("""{"returnCode":1,"returnMessageInLang":{"en":"Gift for racer delivered"}}"""))
        assertEquals(1, received("pre-registration-reward/deliveryPackage").size)
    }

    /** A claim the server refuses is not reported as delivered, though the refusal carries a message. */
    @Test
    fun aRefusedGiftIsNotReportedAsDelivered() {
        // A -5 answer that carries a message goes to the retry callback, not to success.
        assertEquals("retry: Gift already claimed", claimOwnedGift(
            """{"returnCode":-5,"returnMessage":"Gift already claimed","returnMessageInLang":{"en":"Gift already claimed"}}"""))
    }

    private fun rewardListener(answer: (String) -> Unit) = object : VerifyRewardListener {
        // Each callback tags its message, so one string shows which path was taken.
        override fun onFinishSuccess(message: String) = answer("ok: $message")
        override fun onFinishFailToRetry(message: String) = answer("retry: $message")
        override fun onFinishFailNonRetry(message: String) = answer("final: $message")
    }

    /**
     * The payment screen (MainActivity with PaymentFragment) runs a purchase and answers its
     * requester through PaymentResultHandler: without Play, the SDK's error reaches PaymentListener.
     */
    @Test
    fun paymentScreenAnswersThePaymentListenerWithTheStoreError() {
        startSdk()
        var failure: String? = null
        // The handler registered for EventNames.PAYMENT receives the screen's result and calls
        // this listener.
        BroadcastHelper.getInstance(app).register(PaymentResultHandler(EventNames.PAYMENT).apply {
            paymentListener = object : PaymentListener {
                override fun onSuccess() { failure = "granted" }
                override fun onFail(message: String) { failure = message }
            }
        })
        MainActivity.start(app, PaymentFragment::class.java,
            bundleOf(SdkKeys.PAYMENT_ACTION to RequestType.PAY, SdkKeys.PAYMENT_INFO to payment("gem100")))
        // Under Robolectric, start records the intent without launching it; the test builds the
        // activity from that intent.
        val intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        waitFor { failure != null }
        assertEquals(notSignedIn, failure)
        // The screen finishes after it has answered.
        assertTrue(screen.get().isFinishing)
    }

    // endregion

    // region receipts and the reward claim on the servers

    /**
     * A receipt left from a purchase (signed as the payment flow stores it) is verified with the
     * payment server when the game next checks its rewards: accepted, it leaves the stack; a server
     * failure keeps it for a later retry (not sent again before its time); a refusal drops it.
     */
    @Test
    fun storedReceiptIsSentSignedAndKeptOnlyForARetryableError() {
        // Three answers in order: accepted (1), server error 500, refusal (-2).
        answers["verifyPurchase"] = mutableListOf(
            MockResponse().setBody("""{"returnCode":1,"message":"verified"}"""),
            MockResponse().setResponseCode(500).setBody("""{"returnCode":-500,"message":"busy"}"""),
            MockResponse().setBody("""{"returnCode":-2,"message":"invalid receipt"}""")
        )
        startSdk()
        useStore(UnpaidStore(emptyList()))
        val stack: PaymentSettings = graph("paymentSettingsProvider")
        val gameInfo: GameInfo = graph("gameInfoProvider")
        val config = runBlocking { PassManager.instance.gameConfig.getDataStore().data.first() }
        fun storeReceipt() = runBlocking {
            // Builds the receipt for order 4711 from the purchase, the payment info and the stored
            // config, as buildPurchaseParams does for the payment flow.
            val params = purchase("gem100", "4711").buildPurchaseParams(payment("gem100"), gameInfo, config).single()
            // Null values are dropped because the stored receipt map holds only non-null Any
            // values.
            val sent = HashMap<String, Any>().apply { params.forEach { (k, v) -> if (v != null) put(k, v) } }
            stack.addPending(ReceiptInfo(receiptParams = sent))
        }
        fun checkRewards() {
            var answered = false
            PASS.checkItemReward(object : CheckHasRewardListener {
                // The wait ends only when the check reports no reward, which is the answer
                // expected from a store that owns nothing.
                override fun onSuccess(hasReward: Boolean) { answered = !hasReward }
                override fun onError(error: String) {}
            })
            waitFor { answered }
        }
        // Receipts still waiting or in progress; an empty list means the last receipt left the
        // stack.
        fun pending() = runBlocking { stack.read().let { it.pendingVerifyList + it.verifyingList } }

        storeReceipt()
        checkRewards()
        val verify = received("fe/api/billingiap/verifyPurchase").single().query()
        assertEquals("token-gem100", verify["purchaseToken"])
        assertEquals("signature-gem100", verify["receiptSign"])
        assertEquals("4711", verify["orderNumber"])
        // The verify signature leaves out userID as well as sig.
        val signed = verify.filterKeys { it != "sig" && it != "userID" }.toSortedMap().values.joinToString("")
        assertEquals(Signer.sign("sk", signed), verify["sig"])
        // Accepted with code 1, the receipt leaves the stack.
        assertEquals(emptyList<ReceiptInfo>(), pending())

        storeReceipt()
        checkRewards()
        // The 500 answer keeps the receipt, with its next-call time later than now in epoch
        // seconds.
        assertEquals(1, received("verifyPurchase").size)
        val kept = pending().single()
        assertTrue(kept.timeCallVerify > System.currentTimeMillis() / 1000)
        checkRewards()
        // A check before that time sends nothing.
        assertEquals(0, received("verifyPurchase").size)

        // Removes the kept receipt so the next stored one is the only one sent.
        runBlocking { stack.remove(kept) }
        storeReceipt()
        checkRewards()
        assertEquals(1, received("verifyPurchase").size)
        // The -2 refusal drops the receipt instead of keeping it.
        assertEquals(emptyList<ReceiptInfo>(), pending())
    }

    /** The reward claim sends the pre-registration purchase to the event server signed with the reward key. */
    @Test
    fun rewardClaimIsSignedWithTheRewardKey() {
        answers["deliveryPackage"] = mutableListOf(MockResponse().setBody("""{"returnCode":1,"returnMessageInLang":{"en":"Gift sent","vi":"Đã gửi quà"}}"""))
        startSdk()
        val gameInfo: GameInfo = graph("gameInfoProvider")
        // Puts reward secret rk into the live GameInfo so the claim is signed with it.
        GameInfo::class.java.getDeclaredField("modules").apply { isAccessible = true }.set(
            gameInfo, vng.com.sdk.internal.core.data.models.Modules(payment = vng.com.sdk.internal.core.data.models.Payment(rewardSecretKey = "rk"))
        )
        val service: PaymentService = graph("paymentServiceProvider")
        // Calls the billing service directly, with a purchase that carries no order number.
        val result = runBlocking { service.registerReward(RewardInfo("u1", "s1", "r1", "t1"), purchase("prereg", null)) }
        assertTrue(result.toString(), result is vng.com.sdk.internal.core.domain.resources.Result2.Success)
        val claim = received("pre-registration-reward/deliveryPackage").single().form()
        assertEquals("prereg", claim["packageID"])
        assertEquals("speedvn", claim["appID"])
        assertEquals("u1", claim["userID"])
        // embedData carries the purchase's signature and is left out of sig.
        assertTrue(claim["embedData"].orEmpty().contains("signature-prereg"))
        val signed = claim.filterKeys { it != "sig" && it != "embedData" }.toSortedMap().values.joinToString("")
        // Reward sig: the key rk followed by the values of all parameters except sig and
        // embedData, in key order, signed with the one-argument Signer.sign, unlike the order's
        // two-argument form.
        assertEquals(Signer.sign("rk$signed"), claim["sig"])
    }


    /** The price and the developer payload that the payment sends. */
    @Test
    fun largeAmountsKeepTheirDigitsAndQuotedTextStaysInsideThePayload() {
        // 1.0E7 comes out as plain digits with no exponent, and 10.0 drops its trailing .0.
        assertEquals("10000000", PaymentInfo(amount = 1.0E7).formatAmount())
        assertEquals("10", PaymentInfo(amount = 10.0).formatAmount())
        // The quotes in addInfo are escaped, so the payload still parses as JSON and gives the
        // text back unchanged.
        val payload = org.json.JSONObject(payment("gem100").apply { addInfo = "say \"hi\"" }.toDeveloperPayload())
        assertEquals("say \"hi\"", payload.getString("addInfo"))
    }

    // endregion
}
