package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.UpdateExtInfoResponse

/**
 * Sends extended info updates to the login server through ConfigContract.
 */
internal class UpdateExtInfoRequest : UpdateExtInfoOperation() {

    override val serviceClass: Class<ConfigContract>
        get() = ConfigContract::class.java

    override suspend fun callService(
        service: ConfigContract,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // Only params are sent; the header map is ignored.
        return service.updateExtInfo(params)
    }

    /**
     * Sends this request to the login server rather than the default server.
     */
    override val serverType: ServerType
        get() = ServerType.LOGIN_SERVER

    override fun parseResponse(response: String): UpdateExtInfoResponse {
        // The response body is parsed into an UpdateExtInfoResponse.
        return GsonHelper.fromJson3(response, UpdateExtInfoResponse::class.java)
    }
}
