package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.ForgotPasswordResponse

/**
 * Forgot-password call sent to the login server; the raw response body is parsed from JSON into
 * ForgotPasswordResponse.
 */
class ForgotPasswordExecutor : ForgotPasswordUseCase() {
    override fun parseResponse(response: String): ForgotPasswordResponse {
        return JsonHelper.fromJson(response, ForgotPasswordResponse::class.java)
    }

    override fun getServer(): ServerType {
        return ServerType.LOGIN_SERVER
    }

    override fun getServiceClass(): Class<ConfigContract> {
        return ConfigContract::class.java
    }

    /**
     * The header map is not passed to the service; only params reach the request.
     */
    override suspend fun sendRequest(
        service: ConfigContract,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.request(params)
    }


}
