/*
 * Carries the game info and email for a guest forgot-password request.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo

data class GuestForgotPasswordParam(
    val gameInfo: GameInfo,
    val email: String
) : UseCaseParam<GuestForgotPasswordRequest> {
    /**
     * Labels the value GuestForgotPasswordUseCaseParam and prints both fields, email included.
     */
    override fun toString(): String {
        return "GuestForgotPasswordUseCaseParam(" +
                "gameInfo=$gameInfo, email=$email)"
    }
}
