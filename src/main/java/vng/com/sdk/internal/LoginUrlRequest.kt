/*
 * Timed request whose parameters are the given list of maps and whose base URL embeds the game ID.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo

internal class LoginUrlRequest(
    private val gameInfo: GameInfo,
    private val parameters: List<HashMap<String, Any>>
) : TimedRequest<List<HashMap<String, Any>>>() {
    override fun isSameRequest(other: TimedRequest<*>): Boolean {
        // Matches on the string forms of the two parameter lists rather than on list equality.
        return "${other.getParams()}" == "${getParams()}"
    }

    override fun getBaseUrl(): String {
        return java.lang.String.format("https://login-%s.platform.example/", gameInfo.gameID)
    }

    override fun buildParams(): List<HashMap<String, Any>> {
        return parameters
    }

    override fun hashCode(): Int {
        return getBody().hashCode()
    }
}
