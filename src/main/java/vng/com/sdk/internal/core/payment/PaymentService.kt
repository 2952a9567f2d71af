package vng.com.sdk.internal.core.payment

/**
 * The billing server under the name the generated component gives it (PaymentModule provides it,
 * Payment implements it).
 */
internal interface PaymentService : PaymentRepository
