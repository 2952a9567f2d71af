/*
 * Contract for boot info: implementations fetch it for a BootstrapRequest as a Result2, and accept
 * a BootInfo to save.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.domain.resources.Result2

internal abstract class BootRepository : BaseLifecycleUseCase() {
    abstract suspend fun fetchBootInfo(request: BootstrapRequest): Result2<BootInfo>
    abstract suspend fun saveBootInfo(data: BootInfo)
}
