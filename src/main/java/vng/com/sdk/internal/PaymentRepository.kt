package vng.com.sdk.internal

/**
 * The payment server calls: create the order, verify the purchase receipt, deliver the
 * pre-registration reward. The graph's name for the AuthRequestHandler contract, so the use cases
 * built on it take this type.
 */
internal abstract class PaymentRepository : AuthRequestHandler()
