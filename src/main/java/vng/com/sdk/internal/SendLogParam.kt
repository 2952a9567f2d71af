package vng.com.sdk.internal

/** Input of the log sending use cases: the same parameter as SendLogUseCaseParam. */
internal typealias SendLogParam = SendLogUseCaseParam
