/*
 * Handles each configuration result for the latency monitor. A success launches pingRepeatedly for
 * every target with status 1, waits the reload time in seconds and then restarts the monitor so
 * the configuration is fetched again. Error and Idle wait five seconds before the same restart.
 */
package vng.com.sdk.internal.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.extensions.valueOrDefault

internal class ConfigCollector(
    private val latencyMonitor: LatencyMonitor
) : FlowCollector<Result2<ConfigTimeResponse>> {

    override suspend fun emit(value: Result2<ConfigTimeResponse>) {
        when (value) {
            is Result2.Success -> {

                // The context carries the monitor's job, so the ping coroutines become its
                // children and stop() cancels them.
                val scope = CoroutineScope(Dispatchers.IO + latencyMonitor.job)

                value.data.target?.forEach { pingInfo ->
                    if (pingInfo.getStatus() == 1) {
                        scope.launch {
                            latencyMonitor.pingRepeatedly(scope, pingInfo)
                        }
                    }
                }

                val delayTime = value.data.reloadTime.valueOrDefault()
                Logger.log(message = "Delay: $delayTime")
                delay(delayTime * 1000L)

                // stop() cancels the monitor job's children, including the coroutine running this
                // emit. start() does not suspend, so it still runs and launches a fresh
                // collection.
                latencyMonitor.stop()
                latencyMonitor.start()
            }

            is Result2.Error -> {
                delay(5 * 1000L)

                latencyMonitor.stop()
                latencyMonitor.start()
            }

            is Result2.Idle -> {
                delay(5 * 1000L)

                latencyMonitor.stop()
                latencyMonitor.start()
            }
            // Loading, Cancel and the client-side errors leave the monitor as it is.
            else -> Unit
        }
    }

}
