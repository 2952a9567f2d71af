package vng.com.sdk.internal

import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.lib352.Signer

/**
 * The Authorization header of the latency service (LatencyCheckRequest): the game's ID, the
 * time of the call and their [Signer.sign], as "<gameID>:<timestamp>:<sig>". A new value is made on
 * each call, so each request carries its own time.
 */
fun Signer.createAuthorization(
    gameId: String = PassManager.instance.gameInfo.get().gameID.orEmpty(),
    timestamp: String = currentTimestamp()
): String = "$gameId:$timestamp:${sign(gameId, timestamp)}"
