/*
 * Delegates login to an injected SecureAccountCustomUseCase, which is also the single entry
 * returned from createUseCases. Because executor is lateinit, reading it before injection sets it
 * throws.
 */
package vng.com.sdk.internal

import javax.inject.Inject

import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

internal class LoginHandler : AbstractRequestUseCase() {
    @Inject
    lateinit var executor :SecureAccountCustomUseCase

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> {
        return arrayListOf(executor)
    }

    override suspend fun execute(params: PpServerRequest): Result2<LoginResult> {
        return executor.execute(params)
    }

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

}
