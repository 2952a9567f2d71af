/*
 * Lifecycle-bound use case that fetches a nullable String result for a LogRequest.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.resources.Result2

internal abstract class StringRequestUseCase : BaseLifecycleUseCase() {
    abstract suspend fun fetchString(request: LogRequest): Result2<String?>
}
