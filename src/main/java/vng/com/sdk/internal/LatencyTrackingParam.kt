package vng.com.sdk.internal

/** Input of the latency report: the same parameter as LatencyTrackingUseCaseParam. */
internal typealias LatencyTrackingParam = LatencyTrackingUseCaseParam
