package vng.com.sdk.internal

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.payment.BillingGatewayImpl
import vng.com.sdk.internal.core.payment.PaymentProcessor
import vng.com.sdk.internal.core.payment.models.StackReceiptInfo

@Module
internal open class PaymentModule {

    /**
     * Both providers are singletons built from the same injected StackReceiptInfo. Only this one
     * is open, so a subclass module can swap the gateway.
     */
    @Singleton
    @Provides
    open fun createReceiptProcessor(stackReceiptInfo: StackReceiptInfo): BillingGateway {
        return BillingGatewayImpl(stackReceiptInfo)
    }

    @Provides
    @Singleton
    fun createPaymentProcessor(stackReceiptInfo: StackReceiptInfo): PaymentProcessor {
        return PaymentProcessor(stackReceiptInfo)

    }
}
