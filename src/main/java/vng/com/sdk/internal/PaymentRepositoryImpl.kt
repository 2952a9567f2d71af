/*
 * Implements the three payment calls by delegating each to one injected executor and adapting its
 * Result2 to the type the contract asks for. inject() must run before createUseCases() or any
 * fetch call; until then the lateinit fields throw UninitializedPropertyAccessException.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Runs each payment call through its executor.
 */
internal class PaymentRepositoryImpl : PaymentRepository() {
    /** Verifies the purchase receipt (set by the repository component). */
    @Inject
    internal lateinit var service: VerifyReceiptUseCase

    /** Creates the order (set by the repository component). */
    @Inject
    internal lateinit var client: CreateOrderUseCase

    /** Delivers the pre-registration reward package (set by the repository component). */
    @Inject
    internal lateinit var api: RewardRegistrationUseCase

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    /**
     * Lists the executors in a fixed order: verify, create order, reward.
     */
    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service, client, api)

    override suspend fun fetchItem(params: RequestParams): Result2<ApiStatusResponse> =
        // A success without a status body answers the envelope's own code and message.
        service.execute(params).withData { ApiStatusResponse(it.code, it.message) }

    /**
     * A success with null data takes the message instead, or an empty message if that is null too.
     * For example, null data with message "done" yields "done".
     */
    override suspend fun fetchToken(params: PurchaseVerifyRequest): Result2<String> =
        api.execute(params).withData { it.message.orEmpty() }

    /**
     * The order result is returned exactly as the executor produced it, failures included.
     */
    override suspend fun fetchTime(params: PurchaseParamsRequest): Result2<Long> = client.execute(params)

    /** A success whose data is null gets [default] as data; other results pass as they are. */
    @Suppress("UNCHECKED_CAST")
    private inline fun <T : Any> Result2<T?>.withData(default: (Result2.Success<T?>) -> T): Result2<T> =
        if (this is Result2.Success) Result2.Success(code, message, data ?: default(this)) else this as Result2<T>
}
