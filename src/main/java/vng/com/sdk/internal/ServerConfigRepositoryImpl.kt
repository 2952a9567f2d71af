/*
 * Each repository call is a single executor call: fetchConfigTime hands its request to service,
 * and trackLatency hands its request to client, and each returns the executor's Result2 unchanged.
 * Both executors are lateinit and are filled only when inject(component) runs
 * component.inject(this). Any call to either method, or to createUseCases, made before injection
 * throws UninitializedPropertyAccessException.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import vng.com.sdk.internal.core.di.components.RepositoryComponent
import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * The server config the SDK syncs its clock and latency checks with: the config time, fetched
 * from the config server, and the latency reports sent back to it.
 */
internal class ServerConfigRepositoryImpl : ServerConfigRepository() {
    /** Fetches the config time (set by the repository component). */
    @Inject
    internal lateinit var service: ConfigTimeUseCase2

    /** Sends the latency reports (set by the repository component). */
    @Inject
    internal lateinit var client: StringExecutor

    override fun inject(component: RepositoryComponent) {
        component.inject(this)
    }

    /**
     * Builds a new list on each call, with service first and then client, so it must also run
     * after injection.
     */
    override fun createUseCases(): ArrayList<RequestExecutor<*, *>> = arrayListOf(service, client)

    override suspend fun fetchConfigTime(configTimeRequest: ConfigTimeRequest): Result2<ConfigTimeResponse> =
        service.execute(configTimeRequest)

    override suspend fun trackLatency(latencyTrackingRequest: LatencyTrackingRequest): Result2<String> =
        client.execute(latencyTrackingRequest)
}
