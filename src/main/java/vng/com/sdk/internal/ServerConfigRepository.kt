package vng.com.sdk.internal

/**
 * The server config: the config time the latency checks sync with, and the latency reports sent
 * back. The graph's name for the ConfigDataSource contract, so the use cases built on it take this
 * type.
 */
internal abstract class ServerConfigRepository : ConfigDataSource()
