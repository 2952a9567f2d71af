package vng.com.sdk.internal.core.payment.models

import vng.com.sdk.core.data.models.PaymentInfo as PublicPaymentInfo

/**
 * The game's payment request as the payment module's factories name it: the public PaymentInfo.
 */
open class PaymentInfo : PublicPaymentInfo()
