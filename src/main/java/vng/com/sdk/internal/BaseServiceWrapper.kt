/*
 * Turns an EventButtonRequest into form parameters and passes the call to a subclass's
 * callService, which chooses the EventButtonService endpoint. The executor runs buildParams and
 * then request. request only changes the header map's type before handing both maps on.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.domain.remote.executors.RemoteRequestExecutor
import vng.com.sdk.internal.core.domain.remote.responses.EventButtonResponse

/**
 * The remote executor of the event-button request: sends an [EventButtonRequest] through
 * EventButtonService and gives the button's data. Subclasses make the call ([callService]) and
 * parse the body. A parameter whose value is null is not sent (a form map can't carry null), so
 * the map a subclass gets holds no null value.
 */
internal abstract class BaseServiceWrapper :
    RemoteRequestExecutor<EventButtonService, EventButtonData, EventButtonResponse, HashMap<String, Any?>, EventButtonRequest>() {

    /**
     * Defaults go in first, then the request's own non-null values overwrite them. With defaults
     * {lang=vi} and params {lang=en, x=null}, the result is {lang=en}: a null value never removes
     * or replaces a default.
     */
    override fun buildParams(request: EventButtonRequest): HashMap<String, Any?> {
        val params = HashMap<String, Any?>(request.defaultParams())
        request.getParams().forEach { (key, value) -> if (value != null) params[key] = value }
        return params
    }

    abstract suspend fun callService(
        service: EventButtonService,
        header: HashMap<String, Any?>,
        params: HashMap<String, Any?>
    ): Response<String>

    /**
     * Kotlin's HashMap is invariant, so a HashMap<String, Any> is not a HashMap<String, Any?>. The
     * header is copied into a new map of the type callService takes.
     */
    override suspend fun request(
        service: EventButtonService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any?>
    ): Response<String> = callService(service, HashMap(header), params)

    override fun getServerType(): ServerType = ServerType.LOGIN_SERVER
}
