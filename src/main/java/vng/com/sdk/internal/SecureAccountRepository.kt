package vng.com.sdk.internal

/**
 * Secures the logged-in account with a login (secureAccount/secure) and answers the login result.
 * The graph's name for the AbstractRequestUseCase contract, so the use cases built on it take this
 * type.
 */
internal abstract class SecureAccountRepository : AbstractRequestUseCase()
