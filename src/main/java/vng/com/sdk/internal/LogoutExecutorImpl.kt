/*
 * Request task bound to the login server. It sends its parameter map to
 * ConfigContract.secureAccountInvalidate, takes the reply body as a string, and parses it through
 * GsonHelper into an InvalidateSecureAccountCustomResponse.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.InvalidateSecureAccountCustomResponse

/**
 * Invalidates a pending secure-account request of the user on the login server (the account
 * leaves the secured state it was being moved to).
 */
internal class LogoutExecutorImpl : InvalidateSecureAccountTask() {

    override fun getServerType(): ServerType = ServerType.LOGIN_SERVER

    override fun getServiceClass(): Class<ConfigContract> = ConfigContract::class.java

    override suspend fun request(
        service: ConfigContract,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> = service.secureAccountInvalidate(params)

    /**
     * The raw body string is parsed as JSON. The response class decides which fields are read.
     */
    override fun parseResponse(response: String): InvalidateSecureAccountCustomResponse =
        GsonHelper.fromJson(response, InvalidateSecureAccountCustomResponse::class.java)
}
