/*
 * Tracks one purchase receipt awaiting verification and schedules when the next verification
 * attempt is due. Product ID and purchase token are read out of the receiptParams map, and
 * equality rests on the product ID alone. updateReceipt bumps the attempt count, resets
 * timeCallVerify to now and pushes it forward by the interval from RetryIntervalTable. isVerifyDue
 * then compares that time with the current time.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.ReceiptState
import vng.com.sdk.internal.RetryIntervalTable
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.core.helper.extensions.getCurrentTime

class ReceiptInfo internal constructor(
    @SerializedName("timeCallVerify")
    var timeCallVerify: Long = getCurrentTime().toLong(),
    @SerializedName("countVerified")
    var countVerified: Int = -1,
    @SerializedName("state")
    internal var state: ReceiptState = ReceiptState.UNKNOWN,
    @SerializedName("receiptParams")
    val receiptParams: HashMap<String, Any>? = null,
): ModelInfoImpl() {

    fun getProductId(): String?{
        return this.receiptParams?.get("productID")?.toString()
    }

    fun getPurchaseToken(): String?{
        return this.receiptParams?.get("purchaseToken")?.toString()
    }

    override fun equals(obj: Any?): Boolean {
        return (obj as? ReceiptInfo)?.getProductId() == getProductId()
    }

    fun getTimeCallVerifyMillis(): Long{
        return timeCallVerify * 1000
    }

    fun isVerifyDue(): Boolean {
        return timeCallVerify <= getCurrentTime().toLong()
    }

    override fun toString(): String{
        return getProductId() ?: toJson()
    }

    fun updateReceipt(isClientError: Boolean) {
        if(!isClientError){
            this.countVerified += 1
        }
        this.timeCallVerify = getCurrentTime().toLong()
        var retryIntervalTime = RetryIntervalTable.getRetryInterval(this.countVerified)
        // A client error leaves the count unchanged. If the table has no interval (-1) for that
        // count, the interval for count 1 is used, so the receipt is still delayed instead of
        // becoming due at once.
        if(isClientError && retryIntervalTime == -1L){
            Logger.e("GoogleIAPService", "Ignore updateReceipt item ${getProductId()} detail: ${toJson()}")
            retryIntervalTime = RetryIntervalTable.getRetryInterval(1)
        }
        if(retryIntervalTime != -1L){
            this.timeCallVerify += retryIntervalTime
        }
    }
}
