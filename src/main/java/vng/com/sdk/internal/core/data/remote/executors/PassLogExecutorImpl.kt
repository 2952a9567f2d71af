/*
 * Builds its own parameters instead of the base ones. It starts from the request's default params
 * and adds the action name and the logs, and request() posts the result to the action endpoint.
 * GsonHelper serializes the list of log maps into one JSON string, so the server receives them as
 * a single form value.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.EventButtonService
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.LoginUrlRequest
import vng.com.sdk.internal.ServerType
import vng.com.sdk.internal.ValueUseCase
import vng.com.sdk.internal.core.domain.remote.responses.StringResponse

/**
 * Uploads a batch of PASS logs (LoginUrlRequest: one parameter map per log) to the action
 * endpoint of the game's login host, and gives the server's answer as it came. The batch is one
 * form field holding the logs as a JSON array, since a form can't carry a list of maps.
 */
internal class PassLogExecutorImpl : ValueUseCase() {

    override fun getServiceClass(): Class<EventButtonService> = EventButtonService::class.java

    override fun getServerType(): ServerType = ServerType.LOGIN_SERVER

    override fun buildParams(request: LoginUrlRequest): HashMap<String, Any> =
        HashMap<String, Any>(request.defaultParams()).apply {
            // Put after the defaults are copied, so a "do" already among them is replaced by this
            // action.
            put(ACTION_KEY, ACTION)
            // For example, two logs become one string holding a JSON array of two objects.
            put(LOGS_KEY, GsonHelper.toJson(request.getParams()))
        }

    override suspend fun request(
        service: EventButtonService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> = service.request(params)

    override fun parseResponse(response: String): StringResponse? = StringResponse.parse(response)

    /** A batch can be large and is sent for every event; its request is not logged. */
    override fun isLoggingEnabled(): Boolean = false

    private companion object {
        const val ACTION_KEY = "do"

        /** The log action of the batch upload, named like the other log actions (Log.writeLog). */
        const val ACTION = "Log.writePassLog"

        const val LOGS_KEY = "logs"
    }
}
