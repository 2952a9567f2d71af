package vng.com.sdk.internal

import okhttp3.WebSocketListener

/**
 * The SDK's WebSocket listener: OkHttp's listener, whose callbacks all do nothing until a
 * subclass overrides them (IngestionSocket tracks its connection and the server clock, and
 * reconnect forwards each callback to the caller's listener).
 */
internal open class SocketListener : WebSocketListener()
