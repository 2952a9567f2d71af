/*
 * Tracking repository that forwards each request unchanged to one injected executor and returns
 * that executor's Result2 as it is.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Submits a tracking record through the submit-tracking executor.
 */
internal class AccountRepositoryImpl : AccountRepository() {
    /** Sends the tracking request (set by the repository component). */
    @Inject
    internal lateinit var service: BaseRequestUseCase2

    /**
     * Must run before createUseCases or execute, because service is lateinit and throws until it
     * is set.
     */
    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    override suspend fun execute(request: TrackingRequest): Result2<String> = service.execute(request)
}
