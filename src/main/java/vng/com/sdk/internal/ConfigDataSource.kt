/*
 * Declares the suspend contract a config source must fulfil: fetching config time and tracking
 * latency, each returning a Result2 wrapper.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.resources.Result2

internal abstract class ConfigDataSource : BaseLifecycleUseCase() {

    abstract suspend fun fetchConfigTime(configTimeRequest: ConfigTimeRequest): Result2<ConfigTimeResponse>

    abstract suspend fun trackLatency(latencyTrackingRequest: LatencyTrackingRequest): Result2<String>
}
