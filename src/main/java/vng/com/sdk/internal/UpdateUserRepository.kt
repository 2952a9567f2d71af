package vng.com.sdk.internal

/**
 * Updates the user's extra info (updateExtInfo) on the login server. The graph's name for the
 * BaseRequestUseCase contract, so the use cases built on it take this type.
 */
abstract class UpdateUserRepository : BaseRequestUseCase()
