/*
 * Builds the signed form parameters for a Play Store purchase request. buildParams collects
 * client, user, product, price and locale fields. signParams then sorts the keys, concatenates the
 * values and signs them with the secret key. Nulls are stripped only after signing. Client and
 * secret keys from PaymentInfo take priority over those in GameInfo unless blank.
 */
package vng.com.sdk.internal

import com.android.billingclient.api.ProductDetails
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.Signer

internal class PurchaseParamsRequest(
    private val gameInfo: GameInfo,
    private val productDetails: ProductDetails,
    private val paymentInfo: PaymentInfo,
    private val gameConfig: GameConfig
) : BillingRequest() {


    /**
     * The signature input is the values in sorted-key order, so the result does not depend on the
     * HashMap's iteration order.
     */
    private fun signParams(paymentInfo: PaymentInfo, params: HashMap<String, Any?>): String {
        val rawData = concatSortedValues(params)
        // A null or blank secret key in paymentInfo falls back to the game's payment key.
        val secretKey = paymentInfo.secretKey?.takeIf { it.trim().isNotEmpty() }
            ?: gameInfo.payment?.secretKey ?: ""
        return Signer.sign(secretKey, rawData)
    }


    override fun buildParams(): HashMap<String, Any> {
        // price is given in micros
        val amountPrice = ((productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L) / 1000000F).toString()
        val params: HashMap<String, Any?> = hashMapOf()
        val clientKey = paymentInfo.clientKey?.takeIf { it.trim().isNotEmpty() } ?: gameInfo.payment?.clientKey
        params[SdkKeys.CLIENT_KEY] = clientKey
        params[SdkKeys.USER_ID] = paymentInfo.userID
        params[SdkKeys.SERVER_ID] = paymentInfo.serverID
        params[SdkKeys.ROLE_ID] = paymentInfo.roleID
        params[SdkKeys.PRODUCT_ID] = paymentInfo.itemID
        params[SdkKeys.APP_TRANS_ID] = paymentInfo.appTransID
        params[SdkKeys.ADD_INFO] = paymentInfo.addInfo
        params[SdkKeys.PAYMENT_GATEWAY_ID] = "5"
        params[SdkKeys.PAYMENT_PARTNER_ID] = "google"
        params[SdkKeys.PMC_ID] = "playstore"
        params[SdkKeys.PROVIDER_ID] = "playstore"
        params[SdkKeys.AMOUNT] = amountPrice
        params[SdkKeys.COUNTRY] = gameConfig.getIpInfo()?.getCountryCode()
        params[SdkKeys.CURRENCY] = productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
        params[SdkKeys.VERSION] = "1.0.0"
        params[SdkKeys.CLIENT_VERSION] = PassManager.SdkContext.getInstance().getSdkVersion()
        // The timestamp is part of the signed data, so each call yields a different signature.
        params[SdkKeys.TS] = "${System.currentTimeMillis()}"
        params[SdkKeys.LANG] = gameConfig.getLang()
        // This must stay the last entry added: the signature covers only the keys present when it
        // is computed, and SIG itself is excluded.
        params[SdkKeys.SIG] = signParams(paymentInfo, params)
        // A null value is not sent (a form map can't carry null).
        val sent = HashMap<String, Any>()
        params.forEach { (key, value) -> if (value != null) sent[key] = value }
        return sent
    }

    /**
     * Keys sort in natural String order, which is case-sensitive, and values join with no
     * separator, e.g. {b=2, a=1} gives "12".
     */
    private fun concatSortedValues(params: HashMap<String, Any?>): String {
        var rawData = ""
        val sortedKeys = params.keys.toMutableList()
        sortedKeys.sort()
        for (key in sortedKeys) {
            rawData += params[key]
        }
        return rawData
    }
}
