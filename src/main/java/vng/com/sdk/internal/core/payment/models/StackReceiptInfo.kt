package vng.com.sdk.internal.core.payment.models

/**
 * PaymentModule's name for the receipt stack the gateway and the processor share: PaymentModel.
 */
internal typealias StackReceiptInfo = PaymentModel
