/*
 * Retrofit description of the latency service's two calls. Both return the raw body as
 * Response<String>, for the caller to parse.
 */
package vng.com.sdk.internal

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The latency service: which hosts to ping and how often (ConfigTimeResponse), asked with a
 * signed Authorization header (LatencyCheckRequest).
 */
interface ConfigService : BaseApi {
    /**
     * Headers and query parameters are sent as given. The maps' value type is Any, so no null can
     * be placed in them.
     */
    @GET("latency/config")
    suspend fun fetchConfigTime(
        @HeaderMap headers: HashMap<String, Any>,
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    /** The latency report of one pinged host (LatencyTrackingRequest). */
    @POST("latency/tracking")
    suspend fun trackLatency(@QueryMap params: HashMap<String, Any>): Response<String>
}
