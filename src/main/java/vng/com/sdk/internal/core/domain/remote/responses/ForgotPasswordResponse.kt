/*
 * Turns the base response's code and message into a ForgotPassword.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import vng.com.sdk.internal.core.data.models.ForgotPassword

/**
 * Answer of the forgot-password calls (email and guest accounts): the server sends the reset mail
 * and answers with its code and a message to show.
 */
class ForgotPasswordResponse : BaseResponse<ForgotPassword>() {
    /**
     * A new object is built on each call from the current returnCode and message.
     */
    override fun getData(): ForgotPassword = ForgotPassword(returnCode, message)
}
