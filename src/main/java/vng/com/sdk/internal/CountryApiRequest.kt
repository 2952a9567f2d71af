/*
 * Fetches the caller's country through EventButtonService and parses the JSON body into a
 * CountryResponse using GsonHelper. The executor base supplies the service class, the call and the
 * parser.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.domain.remote.responses.CountryResponse

open class CountryApiRequest : RemoteServiceExecutor<EventButtonService, IPInfo, CountryResponse, FilterIpRequest>() {

    override fun getServiceClass(): Class<EventButtonService> = EventButtonService::class.java

    override suspend fun request(
        service: EventButtonService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // Only params reach the service call; the header map is not passed on.
        return service.fetchCountry(params)
    }

    override fun parseResponse(response: String): CountryResponse =
        GsonHelper.fromJson3(response, CountryResponse::class.java)
}
