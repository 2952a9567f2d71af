package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class EventButtonFetcher2 : BaseLifecycleUseCase() {

    /**
     * Suspends, so call it from a coroutine. The result comes wrapped in Resource.
     */
    abstract suspend fun fetchEventButton(request: EventButtonRequest): Resource<EventButtonData>

    /** The name the event-button use case calls [fetchEventButton] by. */
    suspend fun execute(request: EventButtonRequest): Resource<EventButtonData> = fetchEventButton(request)
}
