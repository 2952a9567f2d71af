/*
 * Sends the secure-account call and wraps its string reply, with the caller's login type and
 * username, into a SecureAccountCustomResponse. request stores those two values and parseResponse
 * reads them, so parseResponse sees them only after request has run.
 */
package vng.com.sdk.internal

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.responses.SecureAccountCustomResponse
import vng.com.sdk.internal.core.enums.LoginType

open class SecureAccountCustomRequest : SecureAccountCustomUseCase() {

    private var username: String? = null
    private var loginType = LoginType.UNKNOWN.value

    override fun parseResponse(res: String): SecureAccountCustomResponse {
        return SecureAccountCustomResponse(res, loginType, username)
    }

    override fun getServerType(): ServerType {
        return ServerType.LOGIN_SERVER
    }

    override fun getServiceClass(): Class<ConfigContract> {
        return ConfigContract::class.java
    }

    override suspend fun request(
        api: ConfigContract,
        header: HashMap<String, Any>,
        param: HashMap<String, Any>
    ): Response<String> {
        // Missing or non-Int values fall back to UNKNOWN instead of failing.
        loginType = param["loginType"] as? Int ?: LoginType.UNKNOWN.value
        username = param["u"] as? String ?: ""
        return api.secureAccountSecure(param)
    }

}
