package vng.com.sdk.internal

/**
 * Protects a guest account by mapping it to an email account on the login server. The graph's name
 * for the MappingGuestUseCase2 contract, so the use cases built on it take this type.
 */
abstract class ProtectGuestRepository : MappingGuestUseCase2()
