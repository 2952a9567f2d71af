/*
 * Fixes the parameter type of RemoteRequestExecutor to a string-keyed HashMap and builds that map
 * by merging a request's defaults with its own parameters.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.remote.executors.RemoteRequestExecutor

/**
 * A remote executor over one of the SDK's Retrofit services (S): it sends a request (I) with its
 * parameters as a string map, parses the body into a response (R) and gives the response's data
 * (O). Subclasses name the service ([getServiceClass]), the call ([request]), the parsing
 * ([parseResponse]) and the server whose error table applies ([getServerType]).
 */
abstract class RemoteServiceExecutor<S : BaseApi, O, R : ApiResponse<O>?, I : ApiRequest<*>> :
    RemoteRequestExecutor<S, O, R, HashMap<String, Any>, I>() {

    /**
     * The request's default parameters under its own ones. A parameter whose value is null is not
     * sent (a query or form map can't carry null).
     */
    override fun buildParams(request: I): HashMap<String, Any> {
        // Copying into a new HashMap leaves the request's defaults map untouched. For example,
        // defaults {a=1, b=1} with params {b=2, c=null} give {a=1, b=2}: b is overridden and c is
        // dropped. A null value never removes a default, and a getParams that isn't a Map adds
        // nothing.
        val params = HashMap<String, Any>(request.defaultParams())
        (request.getParams() as? Map<*, *>)?.forEach { (key, value) ->
            if (key != null && value != null) {
                params[key.toString()] = value
            }
        }
        return params
    }
}
