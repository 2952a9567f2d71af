package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * Base for guest recovery, tied to the lifecycle through BaseLifecycleUseCase.
 */
abstract class RecoveryGuestUseCase2 : BaseLifecycleUseCase() {
    abstract suspend fun recoverGuest(request: EmailPasswordLoginData): Result2<RecoveryGuest>
}
