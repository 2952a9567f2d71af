/*
 * Use case parameter, typed for LoginUrlRequest, that pairs the game info with a list of parameter
 * maps.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo

internal data class PassLogUseCaseParam(
    val gameInfo: GameInfo,
    val parameters: List<HashMap<String, Any>>,
) : UseCaseParam<LoginUrlRequest>
