/*
 * onTrackEvent turns an event into a PassLogData, queues it on an IO coroutine, then calls
 * sendPending. Under a mutex, sendPending moves each pending batch into the sending queue, posts
 * it, then drops it or moves it back. The store's pending and sending queues are the only shared
 * state, and a batch sits in the sending queue while its post is in flight.
 */
package vng.com.sdk.internal.core.analytic

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.PassLogData
import vng.com.sdk.internal.PassLogUseCaseParam
import vng.com.sdk.internal.StringToListUseCase
import vng.com.sdk.internal.TrackingConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.readData
import vng.com.sdk.internal.core.helper.extensions.updateData

/**
 * The PASS tracker: sends the SDK's own events to the PASS log server. Each event is first queued
 * in the tracking config store (batches of at most 20, kept across app runs; read and changed
 * through the store helpers, which hand out copies as DataStore requires), then every pending
 * batch is sent through the pass-log use case; a batch leaves the store only when the server took
 * it, and goes back to the pending queue when the send failed, to be sent with the next event.
 *
 * It answers only events sent to every platform (TrackingType.ALL): the game's events, which name
 * the five analytics platforms, are not the PASS server's.
 */
@Singleton
internal class RemoteTracker @Inject constructor(
    gameInfo: GameInfo,
    private val passLogUseCase: StringToListUseCase,
    private val trackingConfigStore: SecureDataStoreSerializer<TrackingConfig>,
) : AnalyticsTracker(gameInfo) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later events still get
     * queued and sent.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * When two events arrive together, the second sendPending waits, then finds the first one's
     * batches already removed.
     */
    private val sendLock = Mutex()

    override fun isValid() = true

    override fun getTrackingType(): TrackingType = TrackingType.ALL

    override fun onTrackEvent(eventName: String, params: HashMap<String, Any>?) {
        // Copies params, so later changes by the caller do not alter the queued log; null params
        // become an empty map.
        val log = PassLogData(eventName, HashMap<String, Any?>(params ?: emptyMap()))
        scope.launch {
            // Any failure in the store write or the send is logged here and never reaches the
            // caller.
            runCatching {
                trackingConfigStore.updateData { config -> config.addToProcessQueue(log) }
                sendPending()
            }.onFailure { Logger.error("PASS log of $eventName not queued: $it") }
        }
    }

    /** Sends every pending batch, one at a time; runs once at a time. */
    private suspend fun sendPending() = sendLock.withLock {
        // Takes a snapshot of batch ids and copies of their lists, so the loop does not walk the
        // stored map while updates change it.
        val pending = trackingConfigStore.readData().getPendingProcessQueue().entries.map { it.key to ArrayList(it.value) }
        pending.forEach { (batchId, queued) ->
            var logs = queued
            // A batch leaves the pending queue before the post, so a concurrent or later read does
            // not send it twice.
            trackingConfigStore.updateData { config ->
                config.getPendingProcessQueue().remove(batchId)?.let { logs = ArrayList(it); config.getSendingProcessQueue()[batchId] = it }
                config
            }
            // Null values are dropped so each log becomes a map with non-null values for the use
            // case.
            val parameters = logs.map { log -> HashMap<String, Any>(log.toMap().filterValues { it != null }.mapValues { it.value!! }) }
            // An exception, or a flow that ends without a final result, yields null, which counts
            // as a failure below.
            val result = runCatching {
                passLogUseCase.executeAsFlow(PassLogUseCaseParam(gameInfo, parameters))
                    .first { it !is Result2.Loading && it !is Result2.Idle }
            }.getOrNull()
            trackingConfigStore.updateData { config ->
                val batch = config.getSendingProcessQueue().remove(batchId)
                // On failure the batch returns to pending under the same id.
                if (result !is Result2.Success && batch != null) config.getPendingProcessQueue()[batchId] = batch
                config
            }
            if (result !is Result2.Success) {
                Logger.log(message = "PASS log batch $batchId not sent, kept for the next event: $result")
                // Stops at the first failed batch: with batches A, B and C, A sent and B failed, A
                // is gone and B and C wait for the next event.
                return@withLock
            }
        }
    }
}
