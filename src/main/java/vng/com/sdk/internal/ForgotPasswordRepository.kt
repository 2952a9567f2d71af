package vng.com.sdk.internal

/**
 * Asks the login server to send the reset mail for an email account's forgotten password. The
 * graph's name for the ForgotPasswordUseCase2 contract, so the use cases built on it take this
 * type.
 */
abstract class ForgotPasswordRepository : ForgotPasswordUseCase2()
