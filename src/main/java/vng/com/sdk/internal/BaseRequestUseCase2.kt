package vng.com.sdk.internal

/**
 * Tracking requests returning raw string responses.
 */
abstract class BaseRequestUseCase2 : BaseUseCase3<TrackingApi, String, ApiResponse<String>, TrackingRequest>()
