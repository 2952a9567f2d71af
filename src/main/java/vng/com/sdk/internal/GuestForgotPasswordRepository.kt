package vng.com.sdk.internal

/**
 * Asks the login server to send the recovery mail for a guest account secured with an email. The
 * graph's name for the ForgotPasswordUseCase4 contract, so the use cases built on it take this
 * type.
 */
abstract class GuestForgotPasswordRepository : ForgotPasswordUseCase4()
