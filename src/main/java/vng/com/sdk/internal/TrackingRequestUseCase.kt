/*
 * Lifecycle use case whose subclasses execute a TrackingRequest, yielding a Result2<String>.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.resources.Result2

abstract class TrackingRequestUseCase : BaseLifecycleUseCase() {
    abstract suspend fun execute(request: TrackingRequest): Result2<String>
}
