/*
 * Base of every server call. Subclasses override the open hooks for host, headers, parameters,
 * interceptor and timeout, and the final helpers derive the URL, the JSON body and a key from
 * them. Example: a request of class a.B whose params serialize to {"x":1} gets the key a.B{"x":1},
 * so two requests of the same class with equal params share a key.
 */
package vng.com.sdk.internal

import okhttp3.Interceptor

/**
 * One call to one of the game's servers: the host it goes to ([getBaseUrl]), its headers, its
 * parameters ([buildParams]), and the interceptor and timeout of the client that sends it. A
 * remote executor (RemoteRequestExecutor) sends it; a local executor uses it as the key of what
 * it keeps.
 *
 * The host can be set for the whole SDK with [baseUrlOverride]: every request then goes to that
 * host, each with its own path.
 */
abstract class ApiRequest<out P : Any> {

    /** Parameters sent with every request of this kind, under the ones of [buildParams]. */
    open fun defaultParams(): HashMap<String, Any> = hashMapOf()

    /**
     * Returns a new interceptor instance on each call.
     */
    open fun getInterceptor(): Interceptor = NetworkInterceptor()

    /**
     * 30 seconds unless a request overrides this.
     */
    open fun getTimeoutSeconds(): Long = DEFAULT_TIMEOUT_SECONDS

    /** The host (scheme, host and base path, ending in "/") this request is sent to. */
    open fun getBaseUrl(): String {
        // Never reached while baseUrlOverride is set, because getUrl then returns the override
        // without calling this method.
        throw SdkException("${javaClass.simpleName} names no base URL")
    }

    /** The URL the request is sent to: the SDK's server setting when set, else its own host. */
    fun getUrl(): String = baseUrlOverride ?: getBaseUrl()

    open fun getHeaders(): HashMap<String, Any> = hashMapOf()

    /** The request's own parameters. */
    open fun buildParams(): P {
        // Reached for any request that overrides neither buildParams nor getParams, including
        // through getBody and getRequestKey.
        throw SdkException("${javaClass.simpleName} has no parameters")
    }

    /** The parameters that are sent: those [buildParams] builds, unless a request holds them ready. */
    open fun getParams(): P = buildParams()

    /** The parameters as JSON, e.g. to compare two requests. */
    fun getBody(): String = GsonHelper.toJson(getParams())

    /** Identifies the request by its kind and parameters. */
    fun getRequestKey(): String = javaClass.name + getBody()

    companion object {
        const val DEFAULT_TIMEOUT_SECONDS = 30L

        /**
         * The SDK's server setting: when set (a URL ending in "/"), every request goes to this
         * host instead of its own, e.g. a staging server or a local test server.
         */
        @Volatile
        @JvmStatic
        var baseUrlOverride: String? = null
    }
}
