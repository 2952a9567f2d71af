/*
 * Abstract use case whose subclasses implement three suspending fetches, for a token string, a
 * Long time and an ApiStatusResponse, each wrapped in Result2.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.resources.Result2

internal abstract class AuthRequestHandler : BaseLifecycleUseCase() {
    abstract suspend fun fetchToken(params: PurchaseVerifyRequest): Result2<String>
    abstract suspend fun fetchTime( params: PurchaseParamsRequest): Result2<Long>
    abstract suspend fun fetchItem(params: RequestParams): Result2<ApiStatusResponse>

}
