/*
 * Helpers that read product IDs from Play Billing purchases and build signed verification
 * parameters. A null purchase or list counts as holding no products. Both signing paths
 * concatenate every value in ascending key order and pass that text, with the secret key, to
 * Signer.
 */
package vng.com.sdk.internal

import com.android.billingclient.api.Purchase
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.Signer

fun Purchase?.containsProduct(itemId: String): Boolean = this?.products?.contains(itemId) ?: false

fun Purchase?.joinProducts(): String = this?.products.orEmpty().joinToString(" ", prefix = "").trim()

fun List<Purchase?>?.hasPurchaseWithProduct(itemId: String): Boolean {
    return this?.any { it.containsProduct(itemId) } ?: false
}

/**
 * Each purchase's string is joined to the next with no separator, so purchases with products [a,
 * b] and [c] give "a bc".
 */
fun List<Purchase?>?.joinPurchaseProducts(): String = this?.joinToString("") { it?.joinProducts() ?: "" } ?: ""

fun Purchase.buildPurchaseParams(
    paymentInfo: PaymentInfo?,
    gameInfo: GameInfo,
    gameConfig: GameConfig
): List<HashMap<String, Any?>> {
    val orderNumber = accountIdentifiers?.obfuscatedAccountId
    // A blank key in paymentInfo falls back to the game's payment key; that clientKey may stay
    // null, while a missing secretKey becomes empty.
    val clientKey = paymentInfo?.clientKey?.takeIf { it.isNotBlank() }
        ?: gameInfo.payment?.clientKey
    val secretKey = paymentInfo?.secretKey?.takeIf { it.isNotBlank() }
        ?: gameInfo.payment?.secretKey.orEmpty()

    // Builds one map per product, each with its own timestamp and signature; sig and userID are
    // added after signing, so the signature covers neither of them.
    return products.map { productId ->
        hashMapOf<String, Any?>(
            "receiptSign" to signature,
            "receipt" to originalJson,
            "purchaseToken" to purchaseToken,
            "clientKey" to clientKey,
            "orderNumber" to orderNumber,
            "version" to "1.0.1",
            "clientVersion" to PassManager.sdkContext.getSdkVersion(),
            "paymentGatewayID" to "5",
            "productID" to productId,
            "lang" to gameConfig.language,
            "ts" to System.currentTimeMillis().toString(),
        ).also { params ->
            val dataSign = params.keys.sorted().fold("") { acc, key -> acc + params[key] }
            params["sig"] = Signer.sign(secretKey, dataSign)
            params["userID"] = ""
        }
    }
}

fun HashMap<String, Any?>.signParams(paymentInfo: PaymentInfo?, gameInfo: GameInfo): String {
    // A null value adds the text null, so the keys a=1 and b=null are signed as the text 1null.
    val dataSign = keys.sorted().fold("") { acc, key -> acc + this[key] }
    val secretKey = paymentInfo?.secretKey?.takeIf { it.isNotBlank() } ?: gameInfo.payment?.secretKey.orEmpty()
    return Signer.sign(secretKey, dataSign)
}
