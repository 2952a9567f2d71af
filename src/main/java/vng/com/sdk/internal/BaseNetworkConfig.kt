/*
 * Gives ApiRequest subclasses shared defaults: an empty default parameter map, a
 * NetworkInterceptor and a 30-second timeout.
 */
package vng.com.sdk.internal

import okhttp3.Interceptor

abstract class BaseNetworkConfig<P: Any> : ApiRequest<P>() {

    override fun defaultParams(): HashMap<String, Any> {
        return hashMapOf()
    }

    override fun getInterceptor(): Interceptor {
        return NetworkInterceptor()
    }

    override fun getTimeoutSeconds(): Long {
        return 30
    }
}
