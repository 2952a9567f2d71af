package vng.com.sdk.internal

/** Input of the latency config fetch: the same parameter as LatencyConfigUseCaseParam. */
internal typealias LatencyConfigParam = LatencyConfigUseCaseParam
