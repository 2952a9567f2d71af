package vng.com.sdk.internal

/** Input of the secure-account invalidation: the same parameter as InvalidateSecureAccountUseCaseParam. */
typealias InvalidateSecureAccountParam = InvalidateSecureAccountUseCaseParam
