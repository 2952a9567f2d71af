/*
 * Payment module values; each non-null field becomes a resource named pass_sdk_payment_ followed
 * by the snake-cased field name, so shopFrontID becomes pass_sdk_payment_shop_front_id.
 */
package vng.com.sdk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

internal class Payment(
    @SerializedName("clientKey") val clientKey: String? = null,
    @SerializedName("paymentAppID") val paymentAppID: String? = null,
    @SerializedName("paymentPrivateKey") val paymentPrivateKey: String? = null,
    @SerializedName("rewardSecretKey") val rewardSecretKey: String? = null,
    @SerializedName("secretKey") val secretKey: String? = null,
    @SerializedName("shopFrontID") val shopFrontID: String? = null,
) : Serializable
