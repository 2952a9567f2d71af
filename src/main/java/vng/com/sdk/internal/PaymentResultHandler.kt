/*
 * Passes each PaymentResultData given to handleData on to the listener as either a failure or a
 * success.
 */
package vng.com.sdk.internal

import android.content.Context
import vng.com.sdk.core.interfaces.PaymentListener

internal class PaymentResultHandler(key: String): BaseEventReceiver<PaymentResultData>(key) {
    var paymentListener: PaymentListener? = null

    /**
     * Xử lý kết quả thanh toán.
     */
    override fun handleData(context: Context, data: PaymentResultData) {
        val message = data.message
        // Only a non-blank message counts as a failure. A null or whitespace-only message such as
        // "  " reports success, and with no listener set nothing is called.
        if (message != null && message.trim().isNotEmpty() && paymentListener != null) {
            paymentListener?.onFail(message)
        } else {
            paymentListener?.onSuccess()
        }
    }
}
