/*
 * Opens ingestion sockets lazily, one per data path that the game info configures, and caches them
 * in a concurrent map. send and socketFor share the cache, so the first send on a path opens its
 * socket and later sends reuse it; disconnectAll closes and forgets them all.
 */
package vng.com.sdk.internal.core.socket

import android.content.Context
import dagger.Lazy
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import org.json.JSONObject
import vng.com.sdk.internal.DataQualifier
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.SdkPath
import vng.com.sdk.internal.SocketListener
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer

/**
 * Keeps one ingestion socket per data path (SDK, SDK_GOOGLE, SDK_FACEBOOK) for the paths the game
 * info configures, and lets the socket component's [listener] hear every socket it opens. Its
 * fields are set by the socket component (SocketComponent.inject).
 */
internal class SocketManager {
    @Inject
    @DataQualifier
    lateinit var context: Context

    @Inject
    lateinit var gameInfo: GameInfo

    @Inject
    lateinit var listener: SocketListener

    @Inject
    lateinit var gameConfigStore: Lazy<SecureDataStoreSerializer<GameConfig>>

    private val sockets = ConcurrentHashMap<SdkPath, IngestionSocket>()

    /** The socket of [path], opened on first use; null when the game info has no such socket. */
    fun socketFor(path: SdkPath): IngestionSocket? {
        // A path without socket settings in the game info is never cached, so it is checked again
        // on every call.
        if (gameInfo.getSocket(path) == null) return null
        return sockets.getOrPut(path) {
            // A failed reconnect is only logged: the socket is still cached and returned, and
            // later sends go to it.
            IngestionSocket(path).also { socket ->
                runCatching { socket.reconnect(listener) }
                    .onFailure { Logger.error("$path: socket not opened: ${it.message}") }
            }
        }
    }

    /** Sends [event] on the socket of [path]; false when that path has no socket. */
    fun send(path: SdkPath, event: JSONObject): Boolean {
        val socket = socketFor(path) ?: return false
        socket.sendEvent(event)
        return true
    }

    /** Closes every open socket; a later [socketFor] opens a new one. */
    fun disconnectAll() {
        sockets.values.forEach { it.disconnect() }
        sockets.clear()
    }
}
