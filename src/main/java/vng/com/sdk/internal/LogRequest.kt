/*
 * Base for log-server requests that carry the game's GameInfo. The GameInfo is fixed at
 * construction and exposed through getGameInfo(), so a subclass can read it while filling its
 * parameter map.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * A request to the SDK's log server (login logs, open-app logs, failed logins): its parameters
 * come from [buildParams], which may leave a value null; a null value is not sent (the executor,
 * RemoteServiceExecutor.buildParams, leaves it out).
 */
abstract class LogRequest(private val gameInfo: GameInfo) : BaseNetworkConfig<HashMap<String, Any?>>() {

    fun getGameInfo(): GameInfo = gameInfo

    /** The log's parameters; a key whose value is null is left out of the request. */
    abstract override fun buildParams(): HashMap<String, Any?>
}
