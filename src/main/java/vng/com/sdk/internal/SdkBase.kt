/*
 * Internal abstract subclass of BaseRequest that adds no members of its own.
 */
package vng.com.sdk.internal

internal abstract class SdkBase : BaseRequest()
