/*
 * Abstract remote executor typed for TrackingApi calls returning String with TrackingRequest
 * parameters.
 */
package vng.com.sdk.internal

abstract class BaseRequestUseCase2 : RemoteServiceExecutor<TrackingApi, String, ApiResponse<String>, TrackingRequest>()
