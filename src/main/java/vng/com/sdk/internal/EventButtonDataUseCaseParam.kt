/*
 * Input for a use case tied to EventButtonRequest: game info plus user info, which may be null.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo

data class EventButtonDataUseCaseParam(
    val gameInfo: GameInfo,
    val userInfo: UserInfo?
) : UseCaseParam<EventButtonRequest>
