/*
 * Carries the game info, a nullable user and a reassignable, nullable list of RegisterExtInfo into
 * a use case.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.RegisterExtInfo

data class UpdateExtInfoUseCaseParam(
    var registerExtInfoList: List<RegisterExtInfo>? = null,
    val gameInfo: GameInfo,
    val userInfo: UserInfo?
): UseCaseParam<GameRequestParams>
