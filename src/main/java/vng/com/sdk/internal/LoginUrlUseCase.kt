package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Base request for login URLs built from gameInfo
 */
abstract class LoginUrlUseCase<P : Any>(val gameInfo: GameInfo) : TimedRequest<P>() {
    /**
     * The game ID is placed into the host name, so every game gets its own login host.
     */
    override fun getBaseUrl(): String {
        return "https://login-%s.sdkhost.example/".format(gameInfo.gameID)
    }
}
