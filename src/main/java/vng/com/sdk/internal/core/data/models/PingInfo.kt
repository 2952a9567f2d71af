package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * One latency target of the config-time answer (ConfigTimeResponse.target). LatencyMonitor pings
 * [getHost] with [getCount] packets of [getSize] bytes, then reports the result again every
 * [getInterval] seconds; only targets whose [getStatus] is 1 are pinged (ConfigCollector).
 */
data class PingInfo(
    @SerializedName("host")
    private val host: String? = null,
    @SerializedName("count")
    private val count: Int? = null,
    @SerializedName("size")
    private val size: Int? = null,
    @SerializedName("interval")
    private val interval: Long? = null,
    @SerializedName("status")
    private val status: Int? = null,
) {
    /** The host to ping; empty when the target has none, which the monitor skips as not a host. */
    fun getHost(): String = host.orEmpty()

    /**
     * Packets per ping, at least 1: the monitor passes it to "ping -c" and finds the statistics
     * lines after that many replies.
     */
    fun getCount(): Int = count?.takeIf { it > 0 } ?: 1

    /** Packet size for "ping -s"; null (printed "null", not digits) makes the monitor skip the target. */
    fun getSize(): Int? = size

    /**
     * Seconds between two reports of the result, at least 1: a missing or zero interval would make
     * the monitor's report loop send without pause.
     */
    fun getInterval(): Long = interval?.takeIf { it > 0 } ?: 1L

    /** 1 when the target is to be pinged; a target without the flag is not. */
    fun getStatus(): Int = status ?: 0
}
