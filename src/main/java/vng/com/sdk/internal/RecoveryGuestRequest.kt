/*
 * Network call for guest email recovery on the login server: request calls ConfigContract's
 * recoverGuestEmail with the params map, and parseResponse turns a response string into a
 * RecoveryGuestResponse through GsonHelper.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.RecoveryGuestResponse

internal open class RecoveryGuestRequest :
    RecoveryGuestUseCase() {
    override fun getServerType(): ServerType {
        return ServerType.LOGIN_SERVER
    }

    override fun getServiceClass(): Class<ConfigContract> = ConfigContract::class.java

    override suspend fun request(
        service: ConfigContract,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.recoverGuestEmail(params)
    }

    override fun parseResponse(response: String): RecoveryGuestResponse {
        return GsonHelper.fromJson(response, RecoveryGuestResponse::class.java)
    }
}
