package vng.com.sdk.internal

/**
 * Submits the install/login tracking record to the tracking server. The graph's name for
 * the TrackingRequestUseCase contract, so the use cases built on it take this type.
 */
abstract class AccountRepository : TrackingRequestUseCase()
