/*
 * Keeps two mutable ReceiptInfo lists, pending and verifying, and hands BaseConfig its own Class
 * through getConfigClass.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ReceiptInfo

data class PaymentConfig(
    var pendingVerifyList: ArrayList<ReceiptInfo> = arrayListOf(),
    var verifyingList: ArrayList<ReceiptInfo> = arrayListOf(),
) : BaseConfig<PaymentConfig>() {
    override fun getConfigClass(): Class<PaymentConfig> {
        return PaymentConfig::class.java
    }
}
