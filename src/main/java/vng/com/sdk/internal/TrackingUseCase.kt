/*
 * Abstract UseCase fixed to String, a parameter map, TrackingRequest and SubmitTrackingParam,
 * re-exposing the constructor's repositories array.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.usecases.UseCase

internal abstract class TrackingUseCase(vararg repositories: LifecycleAware) :
    UseCase<String, HashMap<String, Any?>, TrackingRequest, SubmitTrackingParam>(
        *repositories
    ) {
    override var repositories: Array<out LifecycleAware> = repositories
}
