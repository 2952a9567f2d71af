package vng.com.sdk.internal

/**
 * The latency service's config request (which hosts to ping, how often): the signed
 * LatencyCheckRequest of the game.
 */
internal typealias ConfigTimeRequest = LatencyCheckRequest
