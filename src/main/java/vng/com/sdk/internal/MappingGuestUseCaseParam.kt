/*
 * Immutable UseCaseParam typed on LoginWithEmailUseCase, bundling email, password, confirmation
 * password, game info and a nullable userInfo.
 */
package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo

data class MappingGuestUseCaseParam(
    val email: String,
    val pass: String,
    val confirmPass: String,
    val gameInfo: GameInfo,
    val userInfo: UserInfo?
) : UseCaseParam<LoginWithEmailUseCase>
