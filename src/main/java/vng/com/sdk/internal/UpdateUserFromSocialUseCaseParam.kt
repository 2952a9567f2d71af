/*
 * Pairs game info and user info as a use-case parameter typed to GameSessionParams.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo

internal data class UpdateUserFromSocialUseCaseParam(
    val gameInfo: GameInfo,
    val userInfo: UserInfo
): UseCaseParam<GameSessionParams>
