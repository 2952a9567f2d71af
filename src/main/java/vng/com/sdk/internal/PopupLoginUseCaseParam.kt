/*
 * Carries the user info and game info as the use-case parameter for PopupShowRequest.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo

internal data class PopupLoginUseCaseParam(
    val userInfo: UserInfo,
    val gameInfo: GameInfo
) :
    UseCaseParam<PopupShowRequest>
