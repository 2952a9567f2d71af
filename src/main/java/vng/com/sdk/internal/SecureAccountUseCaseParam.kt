package vng.com.sdk.internal

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.SecureInput

/**
 * Input of the secure-account use case (SecureAccountUseCase): what the player typed to link the
 * account (its type picks the Zing ID or the email request), the game and the signed-in user (data).
 */
internal data class SecureAccountUseCaseParam(
    val secureInput: SecureInput?,
    val gameInfo: GameInfo,
    val data: UserInfo,
) : UseCaseParam<GameInfoBase>
