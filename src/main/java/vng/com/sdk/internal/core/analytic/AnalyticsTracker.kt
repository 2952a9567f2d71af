/*
 * Base class for the SDK's analytics trackers. It keeps a shared map of common parameters,
 * starting with a process-wide session id. Each event merges a timestamp, those common parameters
 * and the call's own parameters before sendLog sends it. The track* entry points filter on a
 * vararg list of tracking types, carry on only when it holds ALL or this tracker's own type, and
 * funnel into trackMapEvent. sendLog adds any prefix to the name, forwards the payload as JSON to
 * an optional ingestion socket, records the name as the last event and hands off to the subclass's
 * onTrackEvent.
 */
package vng.com.sdk.internal.core.analytic

import android.os.Bundle
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import java.util.ArrayList
import java.util.Currency
import java.util.HashMap
import java.util.UUID
import org.json.JSONObject
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.Logger
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.SdkPath
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.logError
import vng.com.sdk.internal.core.helper.extensions.mapToJson
import vng.com.sdk.internal.core.helper.extensions.timestamp
import vng.com.sdk.internal.core.socket.IngestionSocket

internal abstract class AnalyticsTracker(val gameInfo: GameInfo) : vng.com.sdk.internal.AnalyticsTracker {
    companion object {
        /**
         * Generated once when the class is loaded, so every tracker in the process shares it; it
         * seeds commonParams under the key session_id.
         */
        val sessionId: String = UUID.randomUUID().toString()
    }

    @JvmField
    protected var lastEventName = ""
    @JvmField
    protected var socketClient: IngestionSocket? = null

    open abstract class SendLogCallback {
        abstract fun onSend(eventName: String)
    }

    override fun setUserProfile(profile: HashMap<String, Any>, cleverTapID: String?) {

    }

    override fun updateUserProfile(profile: HashMap<String, Any>) {

    }

    override fun trackCharge(
        chargeDetails: HashMap<String, Any>,
        items: ArrayList<HashMap<String, Any>>
    ) {

    }

    override fun trackScreenView(screenName: String) {

    }

    override fun trackError(errorMessage: String, errorCode: Int) {

    }

    override fun trackAdRevenue(monetizationNetwork: String,
                                mediationNetwork: MediationNetwork,
                                eventRevenueCurrency: Currency,
                                eventRevenue: Double,
                                nonMandatory: MutableMap<String, String>) {

    }

    var userInfo: UserInfo? = null

    override fun setLastEventName(lastEventName: String) {
        this.lastEventName = lastEventName
    }

    fun getLastEventName(): String {
        return lastEventName
    }

    /**
     * Every read and write of this map in this class synchronizes on the map itself; putParam and
     * addParams add to it, and buildEventParams copies it into each event.
     */
    private val commonParams = hashMapOf<String, Any?>(Pair("session_id", sessionId))

    abstract fun onTrackEvent(eventName: String, params: HashMap<String, Any>?)
    abstract fun getTrackingType(): TrackingType

    /**
     * Runs during base construction, so a subclass's getSocketConfig override executes before the
     * subclass's own properties are initialized; if no socket can be built, nothing connects.
     */
    init {
        getSocketClient()?.connect()
    }

    open fun getSocketConfig(): SdkPath? {
        return null
    }

    // Created lazily, only when a socket config exists and the game info knows its endpoint
    fun getSocketClient(): IngestionSocket? {
        // A null result leaves socketClient null, so the next call tries the config lookup again.
        if(socketClient == null){
            val socket = getSocketConfig()?.takeIf { socket ->
                gameInfo.getSocket(socket) != null
            }?.let { path -> IngestionSocket(path) }
            socketClient = socket
        }
        return socketClient
    }

    open fun disconnect(){
        getSocketClient()?.disconnect()
    }

    private fun createTimestampParams(): HashMap<String, Any?> {
        return HashMap<String, Any?>().also { map ->
            map["timestamp"] = timestamp()
        }
    }

    open fun addParams(params: HashMap<String, Any>) {
        logDebug("params: $params, trackingType: ${getTrackingType()}")

        synchronized(commonParams) {
            commonParams.putAll(params)
        }
    }

    /**
     * The order of steps sets precedence: the timestamp goes in first, then common parameters only
     * for keys not yet present, then the call's own params overwrite anything. For example, common
     * {session_id: S, timestamp: 1} with params {timestamp: 5} skips the common timestamp and
     * gives session_id S and timestamp 5.
     */
    fun buildEventParams(params: Map<String, *>?): HashMap<String, Any?> {
        val eventParams = HashMap<String, Any?>()

        eventParams.putAll(createTimestampParams())
        synchronized(commonParams) {
            commonParams.forEach {
                if (!eventParams.containsKey(it.key)) {
                    eventParams[it.key] = it.value
                }
            }
        }

        params?.propertiesToString()?.let {
            eventParams.putAll(it)
        }
        return eventParams
    }

    open fun addParamsFor(
        params: HashMap<String, Any>,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)
    ) {
        // Passes when the list holds ALL or this tracker's own type; the default list is just ALL.
        if (trackingTypes.contains(TrackingType.ALL) || trackingTypes.contains(getTrackingType())) {
            addParams(params)
        }
    }

    open fun addParamFor(
        key: String,
        value: Any?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)
    ) {
        if (trackingTypes.contains(TrackingType.ALL) || trackingTypes.contains(getTrackingType())) {
            putParam(key, value)
        }
    }

    open fun putParam(key: String, value: Any?) {
        logDebug("key: $key, value: $value, trackingType: ${getTrackingType()}")

        synchronized(commonParams) {
            commonParams[key] = value
        }
    }


    open fun trackBundleEvent(
        eventName: String?,
        bundle: Bundle?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL),
        isSendToDP: Boolean = true
    ) {
        if (trackingTypes.contains(TrackingType.ALL) || trackingTypes.contains(getTrackingType())) {
            trackMapEvent(eventName, bundle?.propertiesToString(), *trackingTypes)
        }
    }

    open fun trackMapEvent(
        eventName: String?,
        params: HashMap<String, *>?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL),
        isSendToDP: Boolean = true
    ) {
        // pos looks for the entry equal to this tracker's type, so that entry, with any prefix the
        // caller gave it, is what sendLog uses. When only ALL matched, pos is -1 and the tracker's
        // own type is used instead.
        val pos = trackingTypes.indexOf(getTrackingType())
        if (trackingTypes.contains(TrackingType.ALL) || pos >= 0) {
            sendLog(
                eventName, buildEventParams(params)?.propertiesToString(),
                trackingType = if (pos >= 0 && pos <= trackingTypes.lastIndex) {
                    trackingTypes[pos]
                } else {
                    getTrackingType()
                }
            )
        }
    }

    /**
     * An event that carries the name of the event sent before it as "last_tracking_event" (the
     * crash detection of the game); a parameter of the same name replaces it.
     */
    open fun trackEventWithLastEvent(
        eventName: String,
        parameters: HashMap<String, Any>,
        vararg trackingTypes: TrackingType
    ) {
        trackEvent(eventName, parameters, *trackingTypes)
    }

    fun trackNamedEvent(
        eventName: String?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)
    ) {
        trackMapEvent(eventName, HashMap<String, Any?>(), *trackingTypes)
    }

    fun trackEnumBundleEvent(
        eventName: SdkConstants.SdkEvent?,
        bundle: Bundle?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL),
    ) {
        trackBundleEvent(eventName?.eventName, bundle, *trackingTypes)
    }

    fun trackEnumMapEvent(
        eventName: SdkConstants.SdkEvent?,
        params: HashMap<String, *>?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL),
    ) {
        trackMapEvent(eventName?.eventName, params, *trackingTypes)
    }

    fun trackEnumEvent(
        eventName: SdkConstants.SdkEvent?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL),
    ) {
        trackMapEvent(eventName?.eventName, HashMap<String, Any?>(), *trackingTypes)
    }

    /**
     * The default callback captures params. When a map is given, onTrackEvent receives that same
     * map after EventType has been removed; when params is null it receives null.
     */
    fun sendLog(
        eventName: String?, params: HashMap<String, Any>?,
        trackingType: TrackingType,
        sendLog: SendLogCallback = object : SendLogCallback() {
            override fun onSend(eventName: String) {
                onTrackEvent(eventName, params)
            }
        }
    ) {
        // Exceptions from building, sending or the callback are caught and passed to logError
        // instead of reaching the caller.
        kotlin.runCatching {
            // A type prefix is prepended: prefix "vgsdk_af_" with event "x" gives "vgsdk_af_x".
            // Without a prefix the raw name is used.
            val name = trackingType.prefix?.let { "$it$eventName" } ?: eventName
            val realParams = params ?: HashMap<String, Any>()
            // EventType is added before the blank check and stays in the JSON sent to the socket,
            // but is removed before logging and before the callback.
            realParams["EventType"] = name.toString()
            if (!name.isNullOrBlank()) {
                // Forward the full payload to the ingestion socket
                sendJson(realParams.mapToJson())

                realParams.remove("EventType")

                val builder = StringBuilder("\n\t\t")
                realParams.forEach {
                    builder.append("- ${it.key}: ${it.value}").append("\n\t\t")
                }

                logDebug("SEND_EVENT: ${getTrackingType().name}" +
                        "\n\tEventName: $name" +
                        "\n\tparams: $builder")

                // Recorded before onSend so the next trackEvent reports this prefixed name as
                // last_tracking_event.
                setLastEventName(name)
                sendLog.onSend(eventName = name)
            } else {
                Logger.instance.log(message = "${getClassName()}  can't send because eventName is empty")
            }
        }.onFailure {
            logError(it)
        }
    }

    private fun getClassName() = javaClass.simpleName

    override fun trackEvent(eventName: String, params: HashMap<String, Any>, vararg trackingTypes: TrackingType) {
        // The entry goes in before params, so params win on a shared key; the merged map then
        // passes through trackMapEvent's type filtering.
        val parameters = hashMapOf<String, Any?>().apply {
            put("last_tracking_event", lastEventName)
        }
        parameters.putAll(params.logProperties())
        trackMapEvent(eventName, parameters, *trackingTypes, isSendToDP = true)
    }

    override fun trackPurchase(params: Bundle?, price: Double, currency: String) {

    }

    override fun trackCheckoutInitiated(params: Bundle?, price: Double) {

    }

    override fun setSuperProperties(params: HashMap<String, Any>?) {

    }

    override fun trackLanguage(params: HashMap<String, Any>?) {

    }

    /**
     * type and step are not used here. Every call reports SDK_LOGIN_FLOW with a different prefix
     * for each listed network, so only trackers whose type matches one of these entries send it.
     */
    override fun trackStep(type: LoginType?, step: SdkConstants.FlowStep, params: HashMap<String, Any>?) {
        this.trackEnumMapEvent(
            SdkConstants.SdkEvent.SDK_LOGIN_FLOW, params,
            TrackingType.APPSFLYER("vgsdk_af_"),
            TrackingType.FACEBOOK("vgsdk_fb_"),
            TrackingType.FIREBASE("vgsdk_frb_"),
            TrackingType.CLEVERTAP("vgsdk_clt_"),
            TrackingType.THINKING_DATA("vgsdk_td_")
        )
    }

    override fun setFcmRegistration(fcmId: String?, register: Boolean) {

    }

    /**
     * A null object or a missing socket sends nothing.
     */
    open fun sendJson(jsonObject: JSONObject?) {
        jsonObject?.run {
            getSocketClient()?.sendEvent(this)
        }
    }

    fun logDebug(vararg params: Any?) {
        // Index 1 of a fresh stack trace is the method that called logDebug, which labels the
        // debug message.
        val methodName: String = Throwable().stackTrace[1].methodName
        val mess = "$methodName\n${params.joinToString()}"
        Logger.instance.debug(getClassName(), mess)
    }
}
