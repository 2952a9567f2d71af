/*
 * Wraps a single GameInfo as a use case parameter typed for FilterIpRequest.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo

data class CountryUseCaseParam(
    val gameInfo: GameInfo
) : UseCaseParam<FilterIpRequest>
