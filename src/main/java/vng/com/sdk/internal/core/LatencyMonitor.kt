/*
 * Measures network latency in a loop. start() collects the configuration flow through a
 * ConfigCollector, which launches pingRepeatedly per active target. pingRepeatedly runs the system
 * ping command, parses its text output into a PingParserInfo and reports it through the tracking
 * use case, once at first and then every interval. Every coroutine hangs off one SupervisorJob, so
 * stop() can cancel all fetches and ping loops. The started flag keeps start() from launching a
 * second collection until stop() clears it.
 */
package vng.com.sdk.internal.core

import java.io.BufferedReader
import java.io.StringReader
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import vng.com.sdk.internal.RepositoryUseCase
import vng.com.sdk.internal.ConfigTimeUseCase
import vng.com.sdk.internal.LatencyConfigParam
import vng.com.sdk.internal.LatencyTrackingParam
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.PingInfo
import vng.com.sdk.internal.core.data.models.PingParserInfo
import vng.com.sdk.internal.core.helper.extensions.runCommand
import vng.com.sdk.internal.core.helper.extensions.valueOrDefault

internal open class LatencyMonitor @Inject constructor(
    private val latencyConfigUseCase: ConfigTimeUseCase,
    private val latencyTrackingUseCase: RepositoryUseCase,
    private val gameInfo: GameInfo,
) {
    private var started = false

    /**
     * Exposed so ConfigCollector can parent its ping coroutines here. As a SupervisorJob, one
     * failing ping loop does not cancel the others.
     */
    internal val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    fun start() {
        if (started) {
            return
        }

        stop()
        started = true
        scope.launch {
            collectConfigFlow()
        }
    }

    private suspend fun collectConfigFlow() {
        val collector = ConfigCollector(this)
        latencyConfigUseCase.executeAsFlow(LatencyConfigParam(gameInfo)).collect(collector)
    }

    internal suspend fun pingRepeatedly(scope: CoroutineScope, pingInfo: PingInfo) {

        // Both values go into the command line. The host may not start with '-', so ping cannot
        // read it as an option, and it may hold only hostname or IP-literal characters. The size
        // must be all digits.
        if (!isHostArgument(pingInfo.getHost().toString()) ||
            !pingInfo.getSize().toString().all { it.isDigit() }
        ) {
            Logger.log(message = "Skipping ping target with invalid parameters")
            return
        }

        val output =
            ("ping -c ${pingInfo.getCount()} -s ${pingInfo.getSize()} -W 100 ${pingInfo.getHost()}").runCommand()
        Logger.log(message = "output:\n$output")
        var address = "unknown"
        var ip = "unknown"
        var time = "unknown"

        var received = false
        var packetLoss = "unknown"
        var min = "unknown"
        var max = "unknown"
        var avg = "unknown"
        var standardDeviation = "unknown"
        val temp = mutableListOf<String>()
        // Header line plus one line per reply come before the statistics; corrected when "---" is seen
        var statisticRowIndex = pingInfo.getCount() - 1 + 4
        // For a count of 4 the guess is 7: the header is at 0, replies at 1 to 4, a blank at 5,
        // the '--- statistics ---' line at 6 and the totals at 7.
        BufferedReader(StringReader(output)).lineSequence().forEachIndexed { index, line ->
            if (line.contains("---")) {
                statisticRowIndex = index + 1
            }
            if (index == 0) {
                line.split(" ").forEachIndexed { position, s ->
                    when (position) {
                        1 -> address = s
                        2 -> ip = s.substring(1, s.length - 1)
                    }
                }
            } else if (index == statisticRowIndex) {
                // Takes the number before '%' from a line such as '4 packets transmitted, 4
                // received, 0% packet loss, time 3003ms'. Routing this line here keeps '3003ms'
                // out of the reply times.
                val pattern = java.util.regex.Pattern.compile(" ([\\d.]+)%")
                val matcher = pattern.matcher(line)
                if (matcher.find()) {
                    packetLoss = matcher.valueOrDefault("unknown")
                }
            } else if (index == statisticRowIndex + 1) {
                // 'rtt min/avg/max/mdev = 0.045/0.060/0.081/0.014 ms' fills min, avg, max and
                // standard deviation in that order. Missing values stay 'unknown'.
                val out = mutableListOf<String>()
                val pattern = java.util.regex.Pattern.compile("([0-9.]+)")
                val matcher = pattern.matcher(line)
                while (matcher.find()) {
                    out.add(matcher.valueOrDefault("unknown"))
                }
                min = out.getOrElse(0) { "unknown" }
                avg = out.getOrElse(1) { "unknown" }
                max = out.getOrElse(2) { "unknown" }
                standardDeviation = out.getOrElse(3) { "unknown" }
            } else {
                // A reply ending 'time=0.045 ms' adds 0.045. The first match becomes time, and any
                // match sets received.
                val pattern = java.util.regex.Pattern.compile("([0-9.]+)[ ]*ms")
                val matcher = pattern.matcher(line)
                if (matcher.find()) {
                    temp.add(matcher.valueOrDefault("unknown"))
                }
                received = temp.size > 0
                if (temp.isNotEmpty())
                    time = temp[0]
            }
        }

        val pingParserInfo =
            PingParserInfo(
                address,
                ip,
                received,
                output,
                time,
                temp,
                min,
                max,
                avg,
                standardDeviation,
                packetLoss
            )
        if (!scope.isActive) {
            return
        }
        latencyTrackingUseCase.executeAsFlow(
            LatencyTrackingParam(
                gameInfo,
                pingParserInfo,
                pingInfo
            )
        )
            .collect()

        // Ping is not run again; the same parsed result is resent every interval until delay is
        // cancelled by stop().
        while (true) {
            Logger.log(message = "Delay while: ${pingInfo.getInterval() * 1000}")
            delay(pingInfo.getInterval() * 1000)
            if (!scope.isActive) {
                return
            }
            latencyTrackingUseCase.executeAsFlow(
                LatencyTrackingParam(
                    gameInfo,
                    pingParserInfo,
                    pingInfo
                )
            )
                .collect()
        }
    }

    private fun isHostArgument(host: String): Boolean =
        host.isNotEmpty() && !host.startsWith("-") &&
            host.all { it.isLetterOrDigit() || it == '.' || it == '-' || it == ':' || it == '_' || it == '%' }

    /**
     * Cancels the children but not the job itself, so the scope stays usable for the next start().
     */
    @Synchronized
    fun stop() {
        started = false
        latencyConfigUseCase.release()
        latencyTrackingUseCase.release()
        job.cancelChildren()
    }
}
