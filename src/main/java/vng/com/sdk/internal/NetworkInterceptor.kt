/*
 * Adds fixed Accept and User-Agent headers to each request before it goes down the chain, so every
 * later interceptor and the server see them; header() replaces any value already set under those
 * names.
 */
package vng.com.sdk.internal

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sent with every request of the SDK: it asks for JSON and names the client, and logs a call that
 * fails on the way (the failure still reaches the executor, which maps it to its error).
 */
internal class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("User-Agent", USER_AGENT)
            .build()
        try {
            return chain.proceed(request)
        } catch (e: Exception) {
            Logger.log(message = "request failed: ${request.method} ${request.url} ($e)")
            // Rethrown as it is, so logging never swallows the failure.
            throw e
        }
    }

    companion object {
        private const val USER_AGENT = "PASS-SDK Android"
    }
}
