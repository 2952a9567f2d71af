package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ForgotPassword
import vng.com.sdk.internal.core.domain.resources.Result2

abstract class ForgotPasswordUseCase4 : BaseLifecycleUseCase() {

    /**
     * The request type is EmailLoginRequest2.
     */
    abstract suspend fun fetchForgotPassword(request: EmailLoginRequest2) : Result2<ForgotPassword>

}
