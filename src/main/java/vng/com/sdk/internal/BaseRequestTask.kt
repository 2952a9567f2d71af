package vng.com.sdk.internal

/**
 * Adds no members of its own beyond BaseRequest.
 */
internal abstract class BaseRequestTask : BaseRequest()
