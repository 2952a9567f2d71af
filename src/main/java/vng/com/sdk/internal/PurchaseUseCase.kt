/*
 * Runs the purchase flow steps through three injected executors: fetchItem verifies a receipt,
 * fetchToken registers a reward and fetchTime creates an order. Listing the executors in
 * createUseCases lets the lifecycle base forward onDestroy and release to each one.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

internal class PurchaseUseCase : AuthRequestHandler() {
    @Inject
    lateinit var verifyReceiptInfoExecutor: VerifyReceiptUseCase

    @Inject
    lateinit var createOrderExecutor: CreateOrderUseCase

    @Inject
    lateinit var rewardRegistrationExecutor: RewardRegistrationUseCase

    /**
     * Called from the base constructor after inject, so the lateinit fields are already set.
     */
    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> {
        return arrayListOf(
            verifyReceiptInfoExecutor,
            createOrderExecutor,
            rewardRegistrationExecutor
        )
    }

    override suspend fun fetchItem(request: RequestParams): Result2<ApiStatusResponse> {
        // A success without a status body answers the envelope's own code and message.
        return verifyReceiptInfoExecutor.execute(request)
            .withData { ApiStatusResponse(it.code, it.message) }
    }

    override suspend fun fetchToken(request: PurchaseVerifyRequest): Result2<String> {
        // A success with null data gives the envelope message, or "" when that is null too.
        return rewardRegistrationExecutor.execute(request).withData { it.message.orEmpty() }
    }

    override suspend fun fetchTime(request: PurchaseParamsRequest): Result2<Long> {
        return createOrderExecutor.execute(request)
    }

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    /** A success whose data is null gets [default] as data; other results pass as they are. */
    @Suppress("UNCHECKED_CAST")
    private inline fun <T : Any> Result2<T?>.withData(default: (Result2.Success<T?>) -> T): Result2<T> =
        if (this is Result2.Success) Result2.Success(code, message, data ?: default(this)) else this as Result2<T>

}
