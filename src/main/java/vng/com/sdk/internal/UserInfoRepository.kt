package vng.com.sdk.internal

/**
 * Sends the account's login log (Log.writeLog) to the log server. The graph's name for the
 * StringRequestUseCase contract, so the use cases built on it take this type.
 */
internal abstract class UserInfoRepository : StringRequestUseCase()
