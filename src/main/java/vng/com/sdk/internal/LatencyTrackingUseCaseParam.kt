/*
 * Bundles the game, ping parser and ping details that a latency-tracking use case takes as its
 * single parameter.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.PingInfo
import vng.com.sdk.internal.core.data.models.PingParserInfo

internal data class LatencyTrackingUseCaseParam(
    val gameInfo: GameInfo,
    val pingParserInfo: PingParserInfo,
    val pingInfo: PingInfo
) : UseCaseParam<LatencyTrackingRequest>
