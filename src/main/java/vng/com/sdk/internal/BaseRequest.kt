package vng.com.sdk.internal

import okhttp3.Interceptor

/**
 * Abstract implementation of [ApiRequest] using [HashMap] params.
 *
 * [hostUrl] and [buildParameters] are not supported and throw [SdkException].
 */
abstract class BaseRequest : ApiRequest<HashMap<String, Any>>() {

    /**
     * Subclasses that need a host URL must override this, because reading it throws.
     */
    override fun getBaseUrl(): String = throw SdkException("hostUrl not supported")
    override fun defaultParams(): HashMap<String, Any> = hashMapOf()
    /**
     * Throws rather than returning empty, so any subclass that is asked for its parameters must
     * override this.
     */
    override fun buildParams(): HashMap<String, Any> {
        throw SdkException("buildParameters not supported")
    }

    /**
     * Each read creates a new NetworkInterceptor instance.
     */
    override fun getInterceptor(): Interceptor = NetworkInterceptor()
    override fun getTimeoutSeconds(): Long = 30L
}
