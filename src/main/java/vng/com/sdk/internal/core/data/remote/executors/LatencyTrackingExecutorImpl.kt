/*
 * Gives the base executor the config service, a call that posts the params to trackLatency, and
 * the string parser. It also turns request logging off for these reports.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.ConfigService
import vng.com.sdk.internal.StringExecutor
import vng.com.sdk.internal.core.domain.remote.responses.StringResponse

/**
 * Sends the latency report of one pinged host (LatencyTrackingRequest) to the latency service,
 * and gives the service's answer as it came. A report is never retried (StringExecutor).
 */
internal class LatencyTrackingExecutorImpl : StringExecutor() {

    override fun getServiceClass(): Class<ConfigService> = ConfigService::class.java

    /**
     * Only params are sent; the header map is ignored.
     */
    override suspend fun request(
        service: ConfigService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> = service.trackLatency(params)

    override fun parseResponse(response: String): StringResponse? = StringResponse.parse(response)

    /** The reports are sent often and in the background; their requests are not logged. */
    override fun isLoggingEnabled(): Boolean = false
}
