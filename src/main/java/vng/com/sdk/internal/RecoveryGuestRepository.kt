package vng.com.sdk.internal

/**
 * Recovers a protected guest account from its email and password. The graph's name for the
 * RecoveryGuestUseCase2 contract, so the use cases built on it take this type.
 */
abstract class RecoveryGuestRepository : RecoveryGuestUseCase2()
