/*
 * Bundles user info, game info, a secure session ID and the isCallFromInitSecureAccount flag as an
 * immutable UseCaseParam typed on SecureAccountParams.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo

data class InvalidateSecureAccountUseCaseParam(
    val userInfo: UserInfo,
    val gameInfo: GameInfo,
    val secureSessionID: String,
    val isCallFromInitSecureAccount: Boolean
) : UseCaseParam<SecureAccountParams>
