/*
 * Lifecycle-bound use case contract that turns email login data into a forgot-password result.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ForgotPassword
import vng.com.sdk.internal.core.domain.resources.Result2

abstract class ForgotPasswordUseCase2 : BaseLifecycleUseCase() {
    abstract suspend fun forgotPassword(request: EmailLoginData): Result2<ForgotPassword>
}
