package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.ForgotPassword
import vng.com.sdk.internal.core.domain.remote.responses.ForgotPasswordResponse

/**
 * Use case for the forgot-password call of an email (GuestForgotPasswordRequest), returning
 * ForgotPasswordResponse.
 */
internal abstract class ForgotPasswordRequest : RemoteServiceExecutor<ConfigContract, ForgotPassword, ForgotPasswordResponse, GuestForgotPasswordRequest>()
