package vng.com.sdk.internal

/**
 * The secure-account info of the logged-in user (whether and how the account is secured). The
 * graph's name for the SecureInfoSource contract, so the use cases built on it take this type.
 */
internal abstract class SecureInfoRepository : SecureInfoSource()
