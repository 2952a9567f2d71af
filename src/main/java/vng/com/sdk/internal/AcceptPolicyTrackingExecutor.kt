package vng.com.sdk.internal

/**
 * Reports that the user accepted the policy (the stored policy-13 request, a [MapParams]) to the
 * tracking service, returning the raw string response; the repository behind PolicyTrackingUseCase
 * (StringRequestHandler) sends through it.
 */
abstract class AcceptPolicyTrackingExecutor : RemoteServiceExecutor<TrackingApi, String, ApiResponse<String>, MapParams>()
