/*
 * Event-button repository that forwards each request to one injected executor and returns its
 * Resource unchanged.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.resources.Resource

/**
 * Fetches the event button from the server through the event-button executor.
 */
internal class AutoLoginRepositoryImpl : AutoLoginRepository() {
    /** Sends the event-button request (set by the repository component). */
    @Inject
    internal lateinit var service: EventButtonFetcher

    /**
     * Must run before createUseCases or fetchEventButton, since service is lateinit and throws
     * until set.
     */
    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service)

    override suspend fun fetchEventButton(request: EventButtonRequest): Resource<EventButtonData> = service.execute(request)
}
