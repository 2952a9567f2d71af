/*
 * Fetches the config time. request passes both headers and params to
 * ConfigService.fetchConfigTime. parseResponse decodes the returned string into a
 * ConfigTimeResponse through GsonHelper and may return null. getServiceClass names ConfigService
 * as the interface to call.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse

internal open class ConfigTimeUseCase2 : RemoteServiceExecutor<ConfigService, ConfigTimeResponse, ConfigTimeResponse, ConfigTimeRequest>() {
    override suspend fun request(
        service: ConfigService,
        headers: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.fetchConfigTime(headers, params)
    }

    override fun getServiceClass() = ConfigService::class.java

    override fun parseResponse(response: String): ConfigTimeResponse? {
        return GsonHelper.fromJson3(response, ConfigTimeResponse::class.java)
    }
}
