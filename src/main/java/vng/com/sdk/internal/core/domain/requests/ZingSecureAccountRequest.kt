/*
 * Checks a Zing ID secure-account form before the inherited secure-login call is made. Only
 * validate is replaced; building and sending the request stay with SecureLoginRequest.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.SecureLoginRequest
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.SecureInput
import vng.com.sdk.internal.core.helper.extensions.StringExtensions

/**
 * Secures the current account with a Zing ID: the same signed secure-login call as the email
 * flow (type "zingid"), with the Zing account name as user name. A Zing ID is not an email, so
 * only its presence and the password's are checked here; the Zing server checks the pair.
 */
internal class ZingSecureAccountRequest(
    gameInfo: GameInfo,
    private val input: SecureInput,
    userInfo: UserInfo
) : SecureLoginRequest(gameInfo, input, userInfo) {

    /**
     * Returns the first failing check's message, or null when both fields are filled. The user
     * name is checked first, so a form with both fields empty reports only the missing Zing ID.
     */
    override fun validate(): String? = when {
        StringExtensions.isEmptyText(input.userName) ->
            StringExtensions.getString(R.string.enterRequiredInfoMessage, "Zing ID")
        StringExtensions.isEmptyText(input.password) ->
            StringExtensions.getString(R.string.pass_error_password_empty)
        else -> null
    }
}
