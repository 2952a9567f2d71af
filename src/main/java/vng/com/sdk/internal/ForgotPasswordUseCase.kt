package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ForgotPassword
import vng.com.sdk.internal.core.domain.remote.responses.ForgotPasswordResponse

/**
 * Fixes the four type parameters of RemoteServiceExecutor for the forgot-password flow; subclasses only add
 * behaviour.
 */
abstract class ForgotPasswordUseCase : RemoteServiceExecutor<
        ConfigContract,
        ForgotPassword,
        ForgotPasswordResponse,
        EmailLoginData>()
