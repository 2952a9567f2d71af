/*
 * Adapts PopupLoginUseCase3 to EventButtonService. The request is sent with the params alone, and
 * the JSON text that comes back is parsed into PopupLoginResponse through GsonHelper.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.PopupLoginResponse

internal class PopupLoginDataSource : PopupLoginUseCase3() {

    override fun parseResponse(response: String): PopupLoginResponse {
        return GsonHelper.fromJson(response, PopupLoginResponse::class.java)
    }

    override fun getServiceClass(): Class<EventButtonService> {
        return EventButtonService::class.java
    }

    override suspend fun request(
        service: EventButtonService,
        header: HashMap<String, Any>,
        params: java.util.HashMap<String, Any>
    ): Response<String> {
        return service.request(params)
    }
}
