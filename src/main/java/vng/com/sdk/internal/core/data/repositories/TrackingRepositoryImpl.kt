package vng.com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.BaseRequestUseCase2
import vng.com.sdk.internal.RequestExecutor
import vng.com.sdk.internal.TrackingRepository
import vng.com.sdk.internal.TrackingRequest
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Submits a tracking record through the submit-tracking executor.
 */
internal class TrackingRepositoryImpl : TrackingRepository() {
    /** Sends the tracking request (set by the repository component). */
    @Inject
    internal lateinit var service: BaseRequestUseCase2

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    override suspend fun execute(request: TrackingRequest): Result2<String> = service.execute(request)
}
