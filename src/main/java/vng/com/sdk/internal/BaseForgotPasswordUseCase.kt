package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ForgotPassword

/**
 * Fixes the core UseCase to ForgotPassword, a request map, GuestForgotPasswordRequest and
 * GuestForgotPasswordParam.
 */
abstract class BaseForgotPasswordUseCase(override vararg var repositories: LifecycleAware) :
    vng.com.sdk.internal.core.domain.usecases.UseCase<ForgotPassword, HashMap<String, Any?>, GuestForgotPasswordRequest, GuestForgotPasswordParam>(
        *repositories
    )
