/*
 * The handler type T is chosen by the caller at each call, not by the factory.
 */
package vng.com.sdk.internal

/**
 * Builds the social provider for the type the social component was built for (SocialFactory2).
 */
interface SocialLoginFactory {
    fun <T : SocialHandler> create(): T
}
