/*
 * Abstract UseCase over EventButtonData that passes its vararg LifecycleAware repositories on to
 * the UseCase constructor by spreading them.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.domain.usecases.UseCase

abstract class EventButtonUseCase(
    override vararg var repositories: LifecycleAware
) : UseCase<EventButtonData, HashMap<String, Any>, EventButtonRequest, EventButtonDataUseCaseParam>(
    *repositories
)
