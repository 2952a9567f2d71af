/*
 * Network request base whose login host name embeds the game's ID.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo

abstract class BaseGameRequest(val gameInfo: GameInfo) : BaseNetworkConfig<HashMap<String, Any?>>() {
    override fun getBaseUrl(): String =
        "https://login-%s.gamesdk.example/".format(gameInfo.gameID)
}
