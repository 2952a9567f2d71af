/*
 * Routes a translation request by its runtime type to one of two injected executors. inject must
 * run before createUseCases or execute, because both read the lateinit fields.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

internal class TranslationExecutorImpl : TranslationExecutor() {
    @Inject
    lateinit var freeTranslateExecutor: FreeTranslateRequestBase

    @Inject
    lateinit var privateTranslateExecutor: PrivateTranslateUseCase

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<BaseRequestExecutor<*, *>> =
        arrayListOf(freeTranslateExecutor, privateTranslateExecutor)

    override suspend fun execute(request: TranslateRequest2): Result2<String> {
        // TranslationUrlBuilder is tested first, so a request of both types goes to
        // freeTranslateExecutor. Any other type gives error "-1" with the request's message.
        return when {
            request is TranslationUrlBuilder -> freeTranslateExecutor.execute(request)
            request is TranslateRequest -> privateTranslateExecutor.execute(request)
            else -> Result2.Error("-1", request.translationInfo.message)
        }
    }
}
