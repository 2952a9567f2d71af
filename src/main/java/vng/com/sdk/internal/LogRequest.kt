package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * A request to the SDK's log server (login logs, open-app logs, failed logins): its parameters
 * come from [buildParams], which may leave a value null; a null value is not sent.
 */
internal abstract class LogRequest(private val gameInfo: GameInfo) : BaseRequest() {

    fun getGameInfo(): GameInfo = gameInfo

    /** The log's parameters; a key whose value is null is left out of the request. */
    abstract fun buildParams(): HashMap<String, Any?>

    override fun buildParameters(): HashMap<String, Any> {
        val parameters = HashMap<String, Any>()
        buildParams().forEach { (key, value) -> if (value != null) parameters[key] = value }
        return parameters
    }
}
