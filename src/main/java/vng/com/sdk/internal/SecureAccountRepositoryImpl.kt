/*
 * Forwards secure-account requests to one injected executor and returns what it answers.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Secures the account through the secure-account executor.
 */
internal class SecureAccountRepositoryImpl : SecureAccountRepository() {
    /** Sends the secure-account request (set by the repository component). */
    @Inject
    internal lateinit var service: SecureAccountCustomUseCase

    /**
     * Must run before createUseCases or execute, since reading the lateinit service earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    /**
     * Reports service as this repository's only executor.
     */
    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    /**
     * Returns the executor's result unchanged.
     */
    override suspend fun execute(request: PpServerRequest): Result2<LoginResult> = service.execute(request)
}
