/*
 * Fetches boot info through EventButtonService and parses the JSON reply into BootInfoResponse
 * with GsonHelper.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.BootInfoResponse

open class BootInfoExecutor : BootInfoUseCase() {

    override suspend fun request(
        service: EventButtonService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // The header map is not passed; only params go to the service.
        return service.request(params)
    }

    override fun parseResponse(response: String): BootInfoResponse {
        return GsonHelper.fromJson(response, BootInfoResponse::class.java)
    }

    override fun getServiceClass(): Class<EventButtonService> {
        return EventButtonService::class.java
    }

}
