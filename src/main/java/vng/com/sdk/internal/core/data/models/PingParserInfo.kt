package vng.com.sdk.internal.core.data.models

/**
 * What LatencyMonitor read from one "ping" run, sent with its PingInfo in a latency-tracking
 * request: the target's name and address from the header line, whether any reply came, the raw
 * output, the first reply's time, every reply time, the rtt min/max/avg/stddev figures and the
 * packet loss in percent. Values the output did not carry are "unknown".
 */
data class PingParserInfo(
    val address: String,
    val ip: String,
    val received: Boolean,
    val output: String,
    val time: String,
    val times: List<String>,
    val min: String,
    val max: String,
    val avg: String,
    val stdDev: String,
    val packetLoss: String,
)
