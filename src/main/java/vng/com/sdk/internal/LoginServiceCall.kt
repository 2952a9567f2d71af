/*
 * Calls secure account init on ConfigContract and parses the raw String body into
 * InitSecureResponse through GsonHelper.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.InitSecureResponse

open class LoginServiceCall :
    SecureInfoUseCase2() {

    override fun parseResponse(response: String): InitSecureResponse? {
        return GsonHelper.fromJson3(response, InitSecureResponse::class.java)
    }

    override fun getServiceClass(): Class<ConfigContract> {
        return ConfigContract::class.java
    }

    override suspend fun request(
        apiService: ConfigContract,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // A missing or non-string loginTypeName becomes an empty string below, so the call is
        // still made, with the whole params map as its body.
        val loginTypeName = params["loginTypeName"] as? String
        return apiService.secureAccountInit(loginTypeName.orEmpty(), params)
    }
}
