/*
 * Tests BasePassPayment.createOrder and PaymentAdapter against the mock server, decoding each form
 * that is sent and recomputing its sig to check the signing. Products are ProductDetails built
 * from JSON through the billing library's non-public String constructor, and purchases are built
 * from a JSON receipt plus a signature. The receipt test also shows the pending receipt stored
 * under gtPendingReceipt and how it blocks a later start for the same product.
 */
package vng.com.gtsdk

import android.content.DialogInterface
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.math.BigInteger
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vng.com.gtsdk.core.helper.ErrorCode
import vng.com.gtsdk.core.helper.Utils
import vng.com.gtsdk.core.model.PaymentInfo
import vng.com.gtsdk.gtpaymentkit.adapter.PaymentAdapter
import vng.com.gtsdk.gtpaymentkit.listener.CreateOrderCallback
import vng.com.gtsdk.gtpaymentkit.listener.PaymentListener
import vng.com.gtsdk.gtpaymentkit.model.OrderEntity
import vng.com.gtsdk.gtpaymentkit.model.PurchaseFrom
import vng.com.gtsdk.gtpaymentkit.process.BasePassPayment

/**
 * The old payment kit's server calls: the order created before a store purchase and the receipt
 * verified after it, each signed with the game's payment secret; a receipt the server could not
 * take yet is retried and blocks a second purchase of the item.
 */
@RunWith(RobolectricTestRunner::class)
class OldPaymentKitTest : GTSDKTestBase() {

    private val orderPath = "/fe/api/billingiap/createOrder"
    private val verifyPath = "/fe/api/billingiap/verifyPurchase"

    /**
     * Fixed keys let paymentSig recompute the expected signature from the secret sk, and they make
     * the client key ck show up in every form.
     */
    @Before
    fun paymentKeys() {
        GTSDK.shared.gameInfo.clientKey = "ck"
        GTSDK.shared.gameInfo.secrectKey = "sk"
    }

    /**
     * BigInteger with signum 1 reads the digest as positive, and %032x pads it back to 32
     * lowercase hex digits with any leading zeros.
     */
    private fun md5(text: String): String =
        "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())))

    /** The payment signature: the secret, then the values in key order. */
    private fun paymentSig(form: Map<String, String>): String =
        md5("sk" + form.filterKeys { it != "sig" }.toSortedMap().values.joinToString(""))

    /**
     * The String constructor is opened by reflection; priceAmountMicros 1990000 is why the order
     * amount is sent as 1.99.
     */
    private fun product(id: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
            """{"productId":"$id","type":"inapp","title":"Gems","name":"Gems","description":"d","skuDetailsToken":"tk",
               "oneTimePurchaseOfferDetails":{"priceAmountMicros":1990000,"priceCurrencyCode":"USD","formattedPrice":"$1.99","offerIdToken":"o"}}"""
        )

    private val purchaseJson = """{"orderId":"GPA.1","packageName":"com.quadeno.speedvn","productId":"gem","purchaseTime":1,"purchaseState":0,"purchaseToken":"pt","obfuscatedAccountId":"777","acknowledged":false}"""

    @Test
    fun createOrderSendsTheSignedOrderAndGivesItsNumberOrTheServerMessage() {
        var order: OrderEntity? = null
        var refused: String? = null
        val callback = object : CreateOrderCallback {
            override fun createSuccess(orderEntity: OrderEntity) { order = orderEntity }
            override fun createFail(message: String) { refused = message }
        }
        val info = PaymentInfo("u1", "srv", "role", "gem", "t1", "extra")

        answers[orderPath] = """{"returnCode":1,"data":{"orderNumber":777}}"""
        BasePassPayment.getInstance().createOrder(info, product("gem"), callback)
        waitUntil { order != null }
        // A returnCode of 1 with an orderNumber reaches createSuccess with that number as a Long;
        // the single request's form carries the amount in currency units and t1 as appTransID.
        assertEquals(777L, order!!.orderNumber)
        val form = sent(orderPath).single().form()
        assertEquals("ck", form["clientKey"])
        assertEquals("gem", form["productID"])
        assertEquals("1.99", form["amount"])
        assertEquals("USD", form["currency"])
        assertEquals("t1", form["appTransID"])
        assertEquals(paymentSig(form), form["sig"])

        // A negative returnCode passes the server's returnMessage to createFail unchanged.
        answers[orderPath] = """{"returnCode":-2,"returnMessage":"item closed"}"""
        BasePassPayment.getInstance().createOrder(info, product("gem"), callback)
        waitUntil { refused != null }
        assertEquals("item closed", refused)
    }

    @Test
    fun aReceiptIsSentSignedRetriedWhileTheServerCannotTakeItAndBlocksABuyOfTheItem() {
        answers[verifyPath] = """{"returnCode":-1,"returnMessage":"busy"}"""
        val adapter = PaymentAdapter()

        // A negative returnCode from verify makes the adapter retry, so the wait covers at least
        // two requests and a pending receipt that names the product.
        adapter.paySuccess(Purchase(purchaseJson, "signed"), product("gem"), PurchaseFrom.RESUME_APP)
        // the first retry comes at once; after it the receipt waits in the persisted queue
        waitUntil { sent(verifyPath).size >= 2 && Utils.loadString("gtPendingReceipt")?.contains("gem") == true }

        val form = sent(verifyPath).first().form()
        assertEquals(purchaseJson, form["receipt"])
        assertEquals("signed", form["receiptSign"])
        assertEquals("777", form["orderNumber"])
        assertEquals("ck", form["clientKey"])
        assertEquals("gem", form["productID"])
        assertEquals(paymentSig(form), form["sig"])
        // Exactly two requests show that no further verify request is sent while the receipt waits
        // in the queue.
        assertEquals(2, sent(verifyPath).size)
        assertTrue(Utils.loadString("gtPendingReceipt")!!.contains("777"))

        var failed: String? = null
        // Buying a product whose receipt is still pending is refused with an
        // ITEM_IS_VERIFYING_CODE alert; after its button is clicked, onFail receives the alert's
        // message.
        adapter.start(PaymentInfo("u1", "srv", "role", "gem", "t2", ""), object : PaymentListener {
            override fun onSuccess() { failed = "success" }
            override fun onFail(message: String) { failed = message }
        })
        val alert = latestAlert()!!
        assertTrue(alert.message().startsWith("[" + ErrorCode.ITEM_IS_VERIFYING_CODE.errorCode + "]"))
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { failed != null }
        assertEquals(alert.message(), failed)
        // The absence of any createOrder request shows that the refusal happens before an order is
        // made.
        assertTrue(sent(orderPath).isEmpty())
    }

    @Test
    fun buyingWithoutThePlayStoreEndsInTheNotSignedInFailure() {
        var failed: String? = null
        // Without the Play Store, a start fails with a NOT_SIGN_IN_GOOGLE_PLAY_CODE alert whose
        // text reaches onFail, and no order is sent.
        PaymentAdapter().start(PaymentInfo("u1", "srv", "role", "coin", "t3", ""), object : PaymentListener {
            override fun onSuccess() { failed = "success" }
            override fun onFail(message: String) { failed = message }
        })
        val alert = latestAlert()!!
        assertTrue(alert.message(), alert.message().startsWith("[" + ErrorCode.NOT_SIGN_IN_GOOGLE_PLAY_CODE.errorCode + "]"))
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { failed != null }
        assertEquals(alert.message(), failed)
        assertTrue(sent(orderPath).isEmpty())
    }
}
