/*
 * Fetches event button data: buildRequest copies the game and user info from the param into an
 * EventButtonRequest, and execute hands that request to the injected fetcher, which is also given
 * to the parent class.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2

class EventButtonUseCase2(
    private val repository: EventButtonFetcher2,
) : EventButtonUseCase(repository) {

    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    override suspend fun buildRequest(useCaseParam: EventButtonDataUseCaseParam): EventButtonRequest {
        return EventButtonRequest(useCaseParam.gameInfo, useCaseParam.userInfo)
    }

    override suspend fun execute(request: EventButtonRequest): Result2<EventButtonData> {
        return repository.execute(request)
    }
}
