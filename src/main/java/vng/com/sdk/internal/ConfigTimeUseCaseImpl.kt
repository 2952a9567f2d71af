/*
 * Turns a LatencyConfigParam into a ConfigTimeRequest built from its gameInfo. It runs that
 * request through ConfigDataSource and returns fetchConfigTime's result unchanged.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.resources.Result2

internal class ConfigTimeUseCaseImpl(private val repository: ConfigDataSource):
    ConfigTimeUseCase(repository) {
    override suspend fun buildRequest(useCaseParam: LatencyConfigParam): ConfigTimeRequest {
        return ConfigTimeRequest(useCaseParam.gameInfo)
    }

    override suspend fun execute(request: ConfigTimeRequest): Result2<ConfigTimeResponse> {
        return repository.fetchConfigTime(request)
    }

    override fun injectComponent(component: UseCaseComponent) {
        return component.inject(this)
    }
}
