/*
 * Unlike the other executors, it chooses its base URL per request. It takes the SDK-wide override
 * when one is set, and otherwise the game's login host built from the request's game id. The
 * params go out unchanged through the event service's request call, and the header map is not
 * used.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.ApiRequest
import vng.com.sdk.internal.EventButtonService
import vng.com.sdk.internal.LogRequest
import vng.com.sdk.internal.ServerType
import vng.com.sdk.internal.StringRepositoryUseCase
import vng.com.sdk.internal.core.domain.remote.responses.StringResponse

/**
 * Sends one of the SDK's logs (login logs, failed logins, the open-app log: a [LogRequest] whose
 * "do" names the log action) to the action endpoint of the game's login host, and gives the
 * server's answer as it came.
 */
internal class SendLogExecutorImpl : StringRepositoryUseCase() {

    override fun getServiceClass(): Class<EventButtonService> = EventButtonService::class.java

    override fun getServerType(): ServerType = ServerType.LOGIN_SERVER

    /**
     * A log request names no host of its own: it goes to the game's login host (the host of the
     * other action calls, BaseGameRequest), unless the SDK's server setting points elsewhere.
     */
    override fun getBaseUrl(request: LogRequest): String =
        ApiRequest.baseUrlOverride ?: LOGIN_HOST.format(request.getGameInfo().gameID)

    override suspend fun request(
        service: EventButtonService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> = service.request(params)

    override fun parseResponse(response: String): StringResponse? = StringResponse.parse(response)

    private companion object {
        /** The game's login host, as BaseGameRequest names it. */
        const val LOGIN_HOST = "https://login-%s.gamesdk.example/"
    }
}
