package vng.com.sdk.internal

/** Input of the guest recovery by email and password: the same parameter as RecoveryGuestUseCaseParam. */
internal typealias GuestRecoveryParam = RecoveryGuestUseCaseParam
