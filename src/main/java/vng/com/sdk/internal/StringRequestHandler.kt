/*
 * Lifecycle use case contract that fetches a string result for the given MapParams.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.resources.Result2

abstract class StringRequestHandler : BaseLifecycleUseCase() {
    abstract suspend fun fetch(request: MapParams): Result2<String>
}
