/*
 * Lifecycle-bound use case whose implementations fetch a forgot-password result for a request,
 * wrapped in Result2.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ForgotPassword
import vng.com.sdk.internal.core.domain.resources.Result2

abstract class ForgotPasswordUseCase4 : BaseLifecycleUseCase() {

    /**
     * The request type is GuestForgotPasswordRequest.
     */
    abstract suspend fun fetchForgotPassword(request: GuestForgotPasswordRequest) : Result2<ForgotPassword>

}
