/*
 * Builds the parameters of a latency report. They are gameID, host, a timestamp, sig and ver, plus
 * every statistic of the parsed ping result and the ping count.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.PingInfo
import vng.com.sdk.internal.core.data.models.PingParserInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestamp
import vng.com.sdk.internal.core.helper.lib352.AI

/**
 * The latency report (LatencyMonitor): the parsed result of pinging one host of the latency
 * config, sent to the latency service (the host of LatencyCheckRequest, ConfigService) signed with
 * the game, the host and the time.
 */
class LatencyTrackingRequest(
    val gameInfo: GameInfo,
    val pingParserInfo: PingParserInfo,
    val pingInfo: PingInfo
) : BaseNetworkConfig<HashMap<String, Any>>() {

    override fun getBaseUrl(): String = "https://api.example/"

    override fun buildParams(): HashMap<String, Any> {
        // A missing game ID is sent and passed to AI.sign as "", never as null.
        val gameId = gameInfo.gameID.orEmpty()
        val host = pingInfo.getHost()
        // One timestamp for the signature and the "timestamp" param, so the two always match.
        val timestamp = currentTimestamp()
        return hashMapOf(
            "gameID" to gameId,
            "host" to host,
            "address" to pingParserInfo.address,
            "ip" to pingParserInfo.ip,
            "received" to pingParserInfo.received,
            "time" to pingParserInfo.time,
            "times" to pingParserInfo.times.joinToString(","),
            "min" to pingParserInfo.min,
            "max" to pingParserInfo.max,
            "avg" to pingParserInfo.avg,
            "stddev" to pingParserInfo.stdDev,
            "packetLoss" to pingParserInfo.packetLoss,
            "count" to pingInfo.getCount(),
            "timestamp" to timestamp,
            "sig" to AI.sign(gameId, host, timestamp),
            "ver" to AI.prt("1.2.3")
        )
    }
}
