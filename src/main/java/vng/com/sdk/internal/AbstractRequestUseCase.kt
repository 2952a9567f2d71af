/*
 * Lifecycle use case base: subclasses map a PpServerRequest to a Result2 of LoginResult.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.resources.Result2

internal abstract class AbstractRequestUseCase : BaseLifecycleUseCase() {
    abstract suspend fun execute(request: PpServerRequest): Result2<LoginResult>
}
