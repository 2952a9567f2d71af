/*
 * Wraps a GameInfo as the use-case parameter for a ConfigTimeRequest.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo

internal data class LatencyConfigUseCaseParam (val gameInfo: GameInfo) :
    UseCaseParam<ConfigTimeRequest>
