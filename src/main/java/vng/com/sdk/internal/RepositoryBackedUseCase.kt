/*
 * Builds a latency tracking request from its param and sends it through the config data source,
 * returning its Result2.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2

internal class RepositoryBackedUseCase(
    private val repository: ConfigDataSource
) : RepositoryUseCase(repository) {

    override fun injectComponent(component: UseCaseComponent) {
        component.inject(this)
    }

    /**
     * Copies game info, ping parser info and ping info from the param, in that constructor order.
     */
    override suspend fun buildRequest(useCaseParam: LatencyTrackingParam) =
        LatencyTrackingRequest(useCaseParam.gameInfo, useCaseParam.pingParserInfo, useCaseParam.pingInfo)

    override suspend fun execute(request: LatencyTrackingRequest): Result2<String> {
        return repository.trackLatency(request)
    }
}
