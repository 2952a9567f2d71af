/*
 * Abstract BaseRequest subtype that adds no members of its own.
 */
package vng.com.sdk.internal

abstract class BaseRequestTask : BaseRequest()
