package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.EventButtonResponse

internal class EventButtonFetcher : BaseServiceWrapper() {
    /**
     * Parses the raw body string with Gson instead of a Retrofit converter.
     */
    override fun parseResponse(response: String): EventButtonResponse {
        return GsonHelper.fromJson(response, EventButtonResponse::class.java)
    }

    override fun getServiceClass(): Class<EventButtonService>{
        return EventButtonService::class.java
    }

    /**
     * The header map is not passed on; only params reach the service.
     */
    override suspend fun callService(service: EventButtonService, header: HashMap<String, Any?>, params: HashMap<String, Any?>) : Response<String>{
        // BaseServiceWrapper leaves no null value in params, so it is the non-null map the form
        // call takes.
        @Suppress("UNCHECKED_CAST")
        return service.fetchEventButtons(params as HashMap<String, Any>)
    }

}
