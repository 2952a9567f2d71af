/*
 * Sends a forgot-password email request to the login server through ConfigContract and parses the
 * JSON reply into ForgotPasswordResponse with GsonHelper.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.ForgotPasswordResponse

class ForgotPasswordExecutor : ForgotPasswordUseCase() {
    override fun parseResponse(response: String): ForgotPasswordResponse {
        return GsonHelper.fromJson(response, ForgotPasswordResponse::class.java)
    }

    override fun getServerType(): ServerType {
        return ServerType.LOGIN_SERVER
    }

    override fun getServiceClass(): Class<ConfigContract> {
        return ConfigContract::class.java
    }

    override suspend fun request(
        service: ConfigContract,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // Only params reach forgetPasswordEmail; the header map is not passed.
        return service.forgetPasswordEmail(params)
    }


}
