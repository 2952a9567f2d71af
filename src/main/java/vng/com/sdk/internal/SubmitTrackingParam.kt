/*
 * Carries user and game info as a tracking parameter; toString prints them under the label
 * SubmitTrackingUseCaseParam instead of the class name.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo

data class SubmitTrackingParam(
    val userInfo: UserInfo,
    val gameInfo: GameInfo
) : UseCaseParam<TrackingRequest> {
    override fun toString(): String {
        return "SubmitTrackingUseCaseParam(userInfo=$userInfo, gameInfo=$gameInfo)"
    }
}
