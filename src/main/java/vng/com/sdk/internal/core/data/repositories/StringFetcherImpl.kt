/*
 * Hands a LoginUrlRequest straight to the injected ValueUseCase and returns its Resource
 * unchanged, with no fallback, caching or mapping. inject must run before fetchValue, or reading
 * the lateinit field throws UninitializedPropertyAccessException.
 */
package vng.com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.LoginUrlRequest
import vng.com.sdk.internal.RequestExecutor
import vng.com.sdk.internal.StringFetcher
import vng.com.sdk.internal.ValueUseCase
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Resource

/**
 * Sends a request of the game's login host (e.g. the pass-log upload) and gives its answer as a
 * string.
 */
internal class StringFetcherImpl : StringFetcher() {
    @Inject
    internal lateinit var valueUseCase: ValueUseCase

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(valueUseCase)

    override suspend fun fetchValue(request: LoginUrlRequest): Resource<String> = valueUseCase.execute(request)
}
