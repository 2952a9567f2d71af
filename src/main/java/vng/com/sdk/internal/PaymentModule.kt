package vng.com.sdk.internal

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.domain.usecases.OrderRequestUseCase
import vng.com.sdk.internal.core.payment.BillingGatewayImpl
import vng.com.sdk.internal.core.payment.Payment
import vng.com.sdk.internal.core.payment.PaymentProcessor
import vng.com.sdk.internal.core.payment.PaymentService
import vng.com.sdk.internal.core.payment.models.PaymentSettings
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

    /**
     * The billing server for the receipts of [paymentSettings]: Payment over the SDK's purchase
     * request handler (as RepositoryModule provides it) and its order, receipt and reward use cases
     * (as UseCaseModule builds them), for the game PassManager was started with. Built when the
     * payment manager is first used, so PassManager's game info is set by then.
     */
    @Provides
    @Singleton
    fun providePaymentService(paymentSettings: PaymentSettings): PaymentService {
        val handler = PurchaseUseCase()
        return Payment(
            paymentSettings,
            VerifyReceiptUseCase2(handler),
            OrderRequestUseCase(handler),
            RepositoryUseCaseImpl(handler),
            PassManager.instance.gameInfo.get()
        )
    }
}
