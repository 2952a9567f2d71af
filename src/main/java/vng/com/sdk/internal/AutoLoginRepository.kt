package vng.com.sdk.internal

/**
 * The event button (floating button and its child links) shown to the logged-in player. The
 * graph's name for the EventButtonFetcher2 contract, so the use cases built on it take this type.
 */
abstract class AutoLoginRepository : EventButtonFetcher2()
