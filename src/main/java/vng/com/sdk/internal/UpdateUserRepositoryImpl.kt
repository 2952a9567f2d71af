/*
 * inject must run before createUseCases or execute. Both read the lateinit service, which throws
 * UninitializedPropertyAccessException until the component has set it.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Sends the update through the update-ext-info executor.
 */
internal class UpdateUserRepositoryImpl : UpdateUserRepository() {
    /** Sends the update-ext-info request (set by the repository component). */
    @Inject
    internal lateinit var service: UpdateExtInfoOperation

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    /**
     * Passes the request through unchanged and returns the executor's result as is.
     */
    override suspend fun execute(request: GameRequestParams): Result2<UpdateExtInfo> = service.execute(request)
}
