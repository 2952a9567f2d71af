package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Input of the email account's forgot-password use case (ForgotPasswordUseCase): the game and the
 * email the reset mail is sent to.
 */
data class ForgotPasswordUseCaseParam(
    val gameInfo: GameInfo,
    val email: String
) : UseCaseParam<EmailLoginData>
