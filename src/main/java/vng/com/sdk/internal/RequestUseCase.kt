/*
 * Forwards game requests to an injected UpdateExtInfoOperation and lists that operation as this
 * use case's only executor.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

internal class RequestUseCase : BaseRequestUseCase() {
    @Inject
    internal lateinit var executor: UpdateExtInfoOperation
    /**
     * executor is lateinit, so inject must run before this, or reading it throws
     * UninitializedPropertyAccessException.
     */
    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> {
        return arrayListOf(executor)
    }

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override suspend fun execute(request: GameRequestParams): Result2<UpdateExtInfo> {
        return executor.execute(request)
    }
}
