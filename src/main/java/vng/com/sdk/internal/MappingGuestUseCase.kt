/*
 * Sends a guest-mapping call to the login server through ConfigContract.mapGuestEmail. The raw
 * string body is parsed into a MappingGuestResponse.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.MappingGuestResponse

open class MappingGuestUseCase : MappingGuestRequest() {
    override fun getServerType()=ServerType.LOGIN_SERVER

    override fun parseResponse(response: String): MappingGuestResponse {
        return GsonHelper.fromJson3(response,MappingGuestResponse::class.java)
    }

    override suspend fun request(
        service: ConfigContract,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // Only params are sent; the header map is not passed to this call.
        return service.mapGuestEmail(params)
    }
    override fun getServiceClass(): Class<ConfigContract> {
        return ConfigContract::class.java
    }


}
