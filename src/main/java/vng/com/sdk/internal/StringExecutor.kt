/*
 * Base for ConfigService executors typed on String results and LatencyTrackingRequest; isRetryable
 * always answers false.
 */
package vng.com.sdk.internal

abstract class StringExecutor : RemoteServiceExecutor<ConfigService, String, ApiResponse<String>, LatencyTrackingRequest>() {
    fun isRetryable(): Boolean {
        return false
    }

}
