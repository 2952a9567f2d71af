package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.ComponentInjector
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Purchase flow over three injected executors; createUseCases registers them so lifecycle destroy
 * and release reach each one.
 */
internal class PurchaseUseCase : AuthRequestHandler() {
    @Inject
    lateinit var verifyReceiptInfoExecutor: VerifyReceiptUseCase

    @Inject
    lateinit var createOrderExecutor: CreateOrderUseCase

    @Inject
    lateinit var rewardRegistrationExecutor: RewardRegistrationUseCase

    /**
     * Runs from the base class init after inject, so the lateinit fields are already set here.
     */
    override fun createUseCases(): ArrayList<UseCase<*, *>> {
        return arrayListOf(
            verifyReceiptInfoExecutor,
            createOrderExecutor,
            rewardRegistrationExecutor
        )
    }

    /**
     * The names do not match the executors: fetchItem verifies the receipt, fetchToken registers
     * the reward and fetchTime creates the order.
     */
    override suspend fun fetchItem(request: RequestParams): Result2<ApiStatusResponse> {
        return verifyReceiptInfoExecutor.execute(request)
    }

    override suspend fun fetchToken(request: PurchaseVerifyRequest): Result2<String> {
        return rewardRegistrationExecutor.execute(request)
    }

    override suspend fun fetchTime(request: PurchaseParamsRequest): Result2<Long> {
        return createOrderExecutor.execute(request)
    }

    override fun inject(component: ComponentInjector) {
        component.inject(this)
    }

}
