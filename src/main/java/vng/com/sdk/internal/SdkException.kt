/*
 * Throwable whose message is required and non-null.
 */
package vng.com.sdk.internal

class SdkException(
    override val message: String
) : Throwable(message)
