/*
 * Carries game info, email and password as input typed to EmailPasswordLoginData.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo

internal data class RecoveryGuestUseCaseParam(
    val gameInfo: GameInfo,
    val email: String,
    val pass: String
): UseCaseParam<EmailPasswordLoginData>
