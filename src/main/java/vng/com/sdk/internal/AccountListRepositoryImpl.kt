/*
 * Translation repository that picks one of two injected executors by the request's runtime type
 * and returns that executor's Result2. Both fields are filled only when the repository component
 * runs inject, so inject must come before createUseCases or execute.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Routes each request to the backend its type names.
 */
internal class AccountListRepositoryImpl : AccountListRepository() {
    /** Calls the free backend (set by the repository component). */
    @Inject
    internal lateinit var client: FreeTranslateRequestBase

    /** Calls the private backend (set by the repository component). */
    @Inject
    internal lateinit var service: PrivateTranslateUseCase

    /**
     * Until this runs, client and service are unset lateinit fields, and reading either throws.
     */
    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    /**
     * Returns both injected executors, so it also needs inject to have run first.
     */
    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(client, service)

    /**
     * Example: a request of neither type calls no backend and yields Result2.Error with code "-1"
     * and the request's own translationInfo message.
     */
    override suspend fun execute(request: TranslateRequest2): Result2<String> = when (request) {
        // A request of both kinds goes to the free backend, as the type check comes first.
        is TranslationUrlBuilder -> client.execute(request)
        is TranslateRequest -> service.execute(request)
        else -> Result2.Error("-1", request.translationInfo.message)
    }
}
