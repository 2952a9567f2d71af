/*
 * listener() builds a new anonymous SocketListener on each call and overrides only onOpen,
 * onFailure and onClosed. Every other callback keeps the empty body of OkHttp's WebSocketListener,
 * so messages and onClosing go unlogged.
 */
package vng.com.sdk.internal

import dagger.Module
import dagger.Provides
import okhttp3.Response
import okhttp3.WebSocket

/**
 * The listener a socket component gives the socket manager: it hears every ingestion socket the
 * manager opens and logs when one opens, fails or closes (each socket also keeps its own state).
 */
@Module
internal class SocketModule {

    @Provides
    fun listener(): SocketListener = object : SocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            Logger.debug(message = "socket opened: ${webSocket.request().url}")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // Uses only the throwable's message, so a throwable without a message logs as "null".
            Logger.error("socket failed: ${webSocket.request().url}: ${t.message}")
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Logger.debug(message = "socket closed: ${webSocket.request().url} ($code $reason)")
        }
    }
}
