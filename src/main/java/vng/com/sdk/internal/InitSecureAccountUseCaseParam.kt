/*
 * Carries the user and game info that a use case needs to produce SecureInfoParams.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo

data class InitSecureAccountUseCaseParam constructor(
    val userInfo: UserInfo,
    val gameInfo: GameInfo,
) : UseCaseParam<SecureInfoParams>
