/*
 * Wraps one InvalidateSecureAccountTask. The repository component sets service through inject,
 * createUseCases lists it as the only executor, and execute forwards each SecureAccountParams to
 * it and returns its Result2<String> as it is. Calling either method before inject throws.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Invalidates a pending secure-account request on the login server.
 */
internal class VerifyCodeRepositoryImpl : VerifyCodeRepository() {
    /** The request that calls the login server (set by the repository component). */
    @Inject
    internal lateinit var service: InvalidateSecureAccountTask

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    override suspend fun execute(request: SecureAccountParams): Result2<String> = service.execute(request)
}
