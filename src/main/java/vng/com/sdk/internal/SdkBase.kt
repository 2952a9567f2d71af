package vng.com.sdk.internal

/**
 * Shares BaseRequest behaviour without adding members; subclasses supply everything else.
 */
abstract class SdkBase : BaseRequest()
