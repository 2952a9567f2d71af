package vng.com.sdk.internal

/** Input of the guest-to-email mapping (protect guest): the same parameter as MappingGuestUseCaseParam. */
typealias MappingGuestParam = MappingGuestUseCaseParam
