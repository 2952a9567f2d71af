package vng.com.sdk.internal

/**
 * Creates (or finds) the PASS user for a social, guest or email login and answers its user info.
 * The graph's name for the UserInfoUseCase contract, so the use cases built on it take this type.
 */
abstract class LoginRepository : UserInfoUseCase()
