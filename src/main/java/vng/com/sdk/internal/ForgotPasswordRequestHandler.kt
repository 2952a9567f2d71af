/*
 * Sends the forgot-password call to the login server through ConfigContract.forgetPassword with
 * the prepared params. It then parses the body text into ForgotPasswordResponse, where malformed
 * JSON becomes a GSON_PARSE PassException.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.ForgotPasswordResponse

internal open class ForgotPasswordRequestHandler : ForgotPasswordRequest() {
    override fun getServerType(): ServerType = ServerType.LOGIN_SERVER

    override suspend fun request(
        service: ConfigContract,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.forgetPassword(params)
    }

    override fun parseResponse(response: String): ForgotPasswordResponse {
        return GsonHelper.fromJson(response, ForgotPasswordResponse::class.java)
    }

    override fun getServiceClass(): Class<ConfigContract> {
        return ConfigContract::class.java
    }
}
