/*
 * Lifecycle-bound use case whose implementations fetch a MappingGuest result, wrapped in Result2,
 * from a LoginWithEmailUseCase.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.domain.resources.Result2

abstract class MappingGuestUseCase2 : BaseLifecycleUseCase() {
    abstract suspend fun fetchMappingGuest(request: LoginWithEmailUseCase): Result2<MappingGuest>
}
