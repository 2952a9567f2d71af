/*
 * Holds tracking logs in batches keyed by random UUID strings, kept in two maps, pending and
 * sending, plus a list of MapParams requests. addToProcessQueue fills the pending batches. The
 * setters replace whole maps or the list and return this, so calls can be chained.
 * getMergedPendingQueue gives one combined map over both queues.
 */
package vng.com.sdk.internal

import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

data class TrackingConfig(
    private var pendingProcessQueue: ConcurrentHashMap<String, ConcurrentLinkedQueue<PassLogData>> = ConcurrentHashMap(),
    private var sendingProcessQueue: ConcurrentHashMap<String, ConcurrentLinkedQueue<PassLogData>> = ConcurrentHashMap(),
    private var p13Request: ArrayList<MapParams> = arrayListOf()
) : BaseConfig<TrackingConfig>() {
    override fun getConfigClass(): Class<TrackingConfig> = TrackingConfig::class.java

    fun getP13Request(): ArrayList<MapParams> = p13Request

    fun getPendingProcessQueue(): ConcurrentHashMap<String, ConcurrentLinkedQueue<PassLogData>>
    {
        return pendingProcessQueue
    }
    fun getMergedPendingQueue(): ConcurrentHashMap<String, ConcurrentLinkedQueue<PassLogData>>
    {
        // Copies the map but not the queues, so both maps share the same queue objects; a key
        // present in both maps takes the sending queue.
        val mergedMap: ConcurrentHashMap<String, ConcurrentLinkedQueue<PassLogData>> = ConcurrentHashMap(pendingProcessQueue)
        mergedMap.putAll(sendingProcessQueue)
        return mergedMap
    }
    fun getSendingProcessQueue(): ConcurrentHashMap<String, ConcurrentLinkedQueue<PassLogData>>
    {
        return sendingProcessQueue
    }

    /**
     * Replaces the whole map instead of merging into it.
     */
    fun setPendingProcessQueue(processQueue: ConcurrentHashMap<String, ConcurrentLinkedQueue<PassLogData>>) : TrackingConfig
    {
        pendingProcessQueue = processQueue
        return this
    }
    fun setSendingProcessQueue(processQueue: ConcurrentHashMap<String, ConcurrentLinkedQueue<PassLogData>>) : TrackingConfig
    {
        sendingProcessQueue = processQueue
        return this
    }
    /**
     * Appends to the newest batch, or opens a new batch under a fresh UUID key when there is none
     * or the newest is full.
     */
    fun addToProcessQueue(log: PassLogData) : TrackingConfig
    {
        if (pendingProcessQueue.isEmpty()) {
            pendingProcessQueue[UUID.randomUUID().toString()] =
                ConcurrentLinkedQueue<PassLogData>().apply {
                    add(log)
                }
            Logger.d("addToProcessQueue first newLog: ${pendingProcessQueue.size}")
        } else {
            // Newest here means last in the map's iteration order.
            val last = pendingProcessQueue.entries.last()
            // a new batch is started once the last one holds 20 logs
            if (last.value.size == 20) {
                pendingProcessQueue[UUID.randomUUID().toString()] =
                    ConcurrentLinkedQueue<PassLogData>().apply {
                        add(log)
                    }
                Logger.d("addToProcessQueue newLog: ${pendingProcessQueue.size}")
            } else {
                last.value.add(log)
                Logger.d("addToProcessQueue oldLog: ${pendingProcessQueue.size}, last size: ${last.value.size}")
            }

        }
        return this
    }

    fun setP13Request(p13Request: ArrayList<MapParams>):TrackingConfig  {
        this.p13Request = p13Request
        return this
    }

}
