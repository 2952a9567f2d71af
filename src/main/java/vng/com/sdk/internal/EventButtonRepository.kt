/*
 * Serves event-button data by passing each request to one EventButtonFetcher it creates itself.
 * createUseCases both sets the fetcher field and returns that object as a one-element executor
 * list, so the field and the list hold the same instance.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.domain.resources.Resource

/**
 * Where the event-button use case gets the button: from the server, through its own
 * [EventButtonFetcher] (made here, so there is nothing to inject).
 */
class EventButtonRepository @Inject constructor() : EventButtonFetcher2() {

    // Set by createUseCases, which the base runs during construction (no initializer, so the
    // value stays).
    private lateinit var fetcher: EventButtonFetcher

    override fun inject(component: RepositoryComponent) {}

    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> {
        fetcher = EventButtonFetcher()
        return arrayListOf(fetcher)
    }

    /**
     * fetcher is lateinit, so a call made before createUseCases has set it throws
     * UninitializedPropertyAccessException.
     */
    override suspend fun fetchEventButton(request: EventButtonRequest): Resource<EventButtonData> =
        fetcher.execute(request)
}
