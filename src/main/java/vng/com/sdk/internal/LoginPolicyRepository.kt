package vng.com.sdk.internal

/**
 * Opens the game session of a logged-in user and answers the session's user info. The graph's name
 * for the UserInfoRequestHandler contract, so the use cases built on it take this type.
 */
internal abstract class LoginPolicyRepository : UserInfoRequestHandler()
