package vng.com.sdk.internal

/**
 * Invalidates a pending secure-account request (secureAccount/invalidate) on the login server. The
 * graph's name for the SecureAccountExecutor contract, so the use cases built on it take this
 * type.
 */
abstract class VerifyCodeRepository : SecureAccountExecutor()
