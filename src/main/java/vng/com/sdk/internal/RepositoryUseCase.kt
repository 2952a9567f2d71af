/*
 * Abstract base that fixes the UseCase types for latency tracking, with a String result.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.usecases.UseCase

internal abstract class RepositoryUseCase(
    vararg override var repositories: LifecycleAware
) : UseCase<
    String,
    HashMap<String, Any>,
    LatencyTrackingRequest,
    LatencyTrackingParam
>(
    *repositories
)
