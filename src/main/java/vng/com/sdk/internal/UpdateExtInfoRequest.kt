/*
 * Sends an ext info update to the login server through ConfigContract and parses the JSON reply
 * into an UpdateExtInfoResponse.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.UpdateExtInfoResponse

internal class UpdateExtInfoRequest : UpdateExtInfoOperation() {

    override fun getServiceClass(): Class<ConfigContract> = ConfigContract::class.java

    override suspend fun request(
        service: ConfigContract,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // Only params are sent; the header map is not used here.
        return service.updateExtInfo(params)
    }

    /**
     * Routes this call to the login server rather than another ServerType.
     */
    override fun getServerType(): ServerType = ServerType.LOGIN_SERVER

    override fun parseResponse(response: String): UpdateExtInfoResponse {
        return GsonHelper.fromJson3(response, UpdateExtInfoResponse::class.java)
    }
}
