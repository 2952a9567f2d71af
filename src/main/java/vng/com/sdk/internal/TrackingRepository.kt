package vng.com.sdk.internal

/**
 * Reports the player's acceptance of the login policy to the tracking server. The graph's name for
 * the StringRequestHandler contract, so the use cases built on it take this type.
 */
abstract class TrackingRepository : StringRequestHandler()
