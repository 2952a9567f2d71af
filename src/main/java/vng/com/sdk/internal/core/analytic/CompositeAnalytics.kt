/*
 * Fans analytics calls out to every tracker whose SDK is present, and also sends selected events
 * to the data platform over its own socket client. The constructor keeps valid trackers in a fixed
 * order. It then subscribes to the user config so that a login change updates the AppsFlyer
 * customer ID, the ThinkingData super properties and a user_info profile. Most overrides simply
 * loop over trackers. trackMapEvent, trackBundleEvent, trackEventWithLastEvent and trackStep also
 * call sendToDataPlatform, which stores the prefixed event type in lastEventName.
 */
package vng.com.sdk.internal.core.analytic

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import cn.thinkingdata.analytics.TDAnalytics
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import java.util.Currency
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONException
import org.json.JSONObject
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.GsonHelper
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.SdkPath
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.extractValue
import vng.com.sdk.internal.core.helper.extensions.launchSuspendTask
import vng.com.sdk.internal.core.helper.extensions.mapToJson
import vng.com.sdk.internal.isClassPresent

@Singleton
@Deprecated(
    message = "This function is now deprecated and will be removed by the end of March 2025. " +
            "Please consider using the equivalent function from the VGSDKAnalytics module " +
            "instead for continued support and enhanced functionality.",
)
/**
 * This class is itself an AnalyticsTracker of type ALL, so callers use this one object in place of
 * the individual trackers.
 */
internal class CompositeAnalytics @Inject constructor(
    appsflyerTracking: AppsFlyerTracking,
    facebookTracking: AnalyticEvent,
    firebaseTracking: FirebaseTracker,
    vnggamesIDTracking: GgAnalyticsTracker,
    passTracking: RemoteTracker,
    adRevenueTracking: AdRevenueTracking,
    cleverTapTracking: CleverTapTracker,
    thinkingDataTracking: ThinkingDataTracker,
    gameInfo: GameInfo,
) : AnalyticsTracker(gameInfo) {
    // Khởi tạo danh sách các SDK khả dụng cho tracking
    private val trackers = ArrayList<AnalyticsTracker>()

    /**
     * The order of these calls is the order in which every forEach below reaches the trackers.
     */
    init {
        addTracking(appsflyerTracking)
        addTracking(facebookTracking)
        addTracking(firebaseTracking)
        addTracking(vnggamesIDTracking)
        addTracking(passTracking)
        addTracking(adRevenueTracking)
        addTracking(cleverTapTracking)
        addTracking(thinkingDataTracking)
        // Push the user identity to the trackers whenever the stored user config changes
        PassManager.instance.userConfig.launchSuspendTask(
            SuspendTask(
                onCollect = collect@{ config ->
                    if (userInfo != null && config.lastUserInfo?.loginType == userInfo?.loginType) {
                        // Skips the update when a user is already known and the new config has the
                        // same login type. Only loginType is compared, so a new user who logs in
                        // the same way leaves userInfo unchanged.
                        return@collect
                    }
                    // This can become null when the config has no last user; the profile below
                    // then uses empty strings.
                    userInfo = config.lastUserInfo
                    config.lastUserInfo?.let { info ->
                        if ("com.appsflyer.AppsFlyerLib".isClassPresent()) {
                            // Guarded by a class check, in the same way as the trackers' isValid
                            // checks.
                            AppsFlyerLib.getInstance().setCustomerUserId(info.userId)
                        }
                        if ("cn.thinkingdata.analytics.TDAnalytics".isClassPresent()) {
                            // JSONObject.put can throw JSONException; it is caught here so that
                            // building the profile below still runs.
                            try {
                                val superProperties = JSONObject()
                                superProperties.put("login_channel", info.loginTypeForTracking())
                                superProperties.put("user_id", info.userId)
                                TDAnalytics.setSuperProperties(superProperties)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Built from the updated userInfo; each missing value becomes "", for example
                    // {"user_id":"","social_id":"","country_code":""} when no user is known.
                    val userProperties = hashMapOf(
                        "user_id" to (userInfo?.userId ?: ""),
                        "social_id" to (userInfo?.socialID ?: ""),
                        "country_code" to (
                            (PassManager.instance.gameConfig.extractValue() as GameConfig)
                                .ipInfo?.countryCode ?: ""
                            ),
                    )
                    // The properties are serialized into one JSON string under "user_info" and
                    // then sent to every tracker.
                    setUserProfile(hashMapOf<String, Any>("user_info" to GsonHelper.toJson(userProperties)))
                },
            ),
            false,
        )
    }

    private fun addTracking(tracking: AnalyticsTracker) {
        // Nếu SDK valid -> add vào list track
        if (tracking.isValid()) {
            logDebug("addTracking $tracking")
            // Invalid trackers are never stored, so no later call reaches them.
            trackers.add(tracking)
        }
    }

    // region ADD PARAMS

    override fun addParamsFor(
        params: HashMap<String, Any>,
        vararg trackingTypes: TrackingType,
    ) {
        // Each tracker applies the params according to trackingTypes; addParams then also stores
        // them on this composite.
        trackers.forEach { it.addParamsFor(params, *trackingTypes) }
        addParams(params)
    }

    override fun addParamFor(
        key: String,
        value: Any?,
        vararg trackingTypes: TrackingType,
    ) {
        trackers.forEach { it.addParamFor(key, value, *trackingTypes) }
        // The composite also keeps the value itself, in the same way as addParamsFor.
        putParam(key, value)
    }

    /**
     * A property of the user on one platform: Firebase keeps it on its user (user properties);
     * every platform also gets it with its events.
     */
    fun setUserProperty(key: String, value: String, trackingType: TrackingType) {
        // Only a FIREBASE type sets a Firebase user property; every type still gets the value as
        // an event param.
        if (trackingType == TrackingType.FIREBASE()) {
            FirebaseAnalytics.getInstance(PassManager.instance.contextSDK).setUserProperty(key, value)
        }
        addParamFor(key, value, trackingType)
    }

    // endregion ADD PARAMS

    // region USER PROFILE

    override fun setUserProfile(
        profile: HashMap<String, Any>,
        cleverTapID: String?,
    ) {
        trackers.forEach { it.setUserProfile(profile, cleverTapID) }
    }

    override fun updateUserProfile(profile: HashMap<String, Any>) {
        trackers.forEach { it.updateUserProfile(profile) }
    }

    override fun setFcmRegistration(
        fcmId: String?,
        register: Boolean,
    ) {
        trackers.forEach { it.setFcmRegistration(fcmId, register) }
    }

    // endregion USER PROFILE

    // region TRACK EVENT

    override fun trackLanguage(params: HashMap<String, Any>?) {
        trackers.forEach { it.trackLanguage(params) }
    }

    override fun trackMapEvent(
        eventName: String?,
        params: HashMap<String, *>?,
        vararg trackingTypes: TrackingType,
        isSendToDP: Boolean,
    ) {
        // isSendToDP is not passed on, so sending to the data platform happens only once, here,
        // and not once per tracker.
        trackers.forEach { it.trackMapEvent(eventName, params, *trackingTypes) }
        if (isSendToDP) {
            sendToDataPlatform(eventName, params)
        }
    }

    override fun trackBundleEvent(
        eventName: String?,
        bundle: Bundle?,
        vararg trackingTypes: TrackingType,
        isSendToDP: Boolean,
    ) {
        trackers.forEach { it.trackBundleEvent(eventName, bundle, *trackingTypes) }
        if (isSendToDP) {
            // A null bundle gives a null map, and bundle keys with null values are left out.
            val dataMap = bundle?.let {
                HashMap<String, Any>().apply {
                    for (key in it.keySet()) {
                        it[key]?.let { b ->
                            this[key] = b
                        }
                    }
                }
            }
            sendToDataPlatform(eventName, dataMap)

        }
    }

    override fun trackEventWithLastEvent(
        eventName: String,
        parameters: HashMap<String, Any>,
        vararg trackingTypes: TrackingType,
    ) {
        trackers.forEach { it.trackEventWithLastEvent(eventName, parameters, *trackingTypes) }
        // lastEventName is read here, before sendToDataPlatform replaces it. Only params with
        // String values are added, and a params key "last_tracking_event" would overwrite it.
        // Example: {"level":"3","score":10} sends
        // {"last_tracking_event":"vgsdk_dp_x","level":"3"}.
        sendToDataPlatform(eventName, hashMapOf<String, Any>(
            "last_tracking_event" to lastEventName
        ).also { map ->
            map.putAll(parameters.mapNotNull {
                (it.key to (it.value as? String)).takeIf { data ->
                    data.second?.let { data.first } != null
                }?.let { data ->
                    data.first to data.second.orEmpty()
                }
            }.toMap())
        }
        )
    }

    override fun sendJson(jsonObject: JSONObject?) {
        trackers.forEach { it.sendJson(jsonObject) }
    }

    fun sendSocketMessage(
        socketMode: SdkPath,
        jsonObject: JSONObject?,
    ) {
        trackers.forEach {
            // Only trackers whose socket config equals socketMode receive the JSON.
            if (it.getSocketConfig() == socketMode) {
                it.sendJson(jsonObject)
            }
        }
        // This composite's own socket is SdkPath.SDK, so its socket client sends only in SDK mode.
        if (socketMode == getSocketConfig()) {
            jsonObject?.let {
                socketClient?.sendEvent(it)
            }
        }
    }

    override fun setSuperProperties(params: HashMap<String, Any>?) {
        trackers.forEach { it.setSuperProperties(params) }
    }

    override fun trackAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: MediationNetwork,
        eventRevenueCurrency: Currency,
        eventRevenue: Double,
        nonMandatory: MutableMap<String, String>,
    ) {
        trackers.forEach {
            it.trackAdRevenue(
                monetizationNetwork,
                mediationNetwork,
                eventRevenueCurrency,
                eventRevenue,
                nonMandatory,
            )
        }
    }

    //endregion TRACK EVENT

    // region TRACKING PASS EVENT

    override fun onTrackEvent(
        eventName: String,
        params: HashMap<String, Any>?,
    ) {
        trackers.forEach { it.onTrackEvent(eventName, params) }
    }

    override fun trackPurchase(params: Bundle?, price: Double, currency: String) {
        trackers.forEach { it.trackPurchase(params, price, currency) }
    }

    override fun trackCheckoutInitiated(params: Bundle?, price: Double) {
        trackers.forEach { it.trackCheckoutInitiated(params, price) }
    }

    override fun trackStep(
        type: LoginType?,
        step: SdkConstants.FlowStep,
        params: HashMap<String, Any>?,
    ) {
        trackers.forEach { it.trackStep(type, step, params) }
        // The params go out under the login-flow event name, and type and step are not added to
        // them.
        sendToDataPlatform(SdkConstants.SdkEvent.SDK_LOGIN_FLOW.eventName, params)
    }

    override fun trackCharge(
        chargeDetails: HashMap<String, Any>,
        items: ArrayList<HashMap<String, Any>>,
    ) {
        trackers.forEach { it.trackCharge(chargeDetails, items) }
    }

    override fun trackScreenView(screenName: String) {
        trackers.forEach { it.trackScreenView(screenName) }
    }

    override fun trackError(
        errorMessage: String,
        errorCode: Int,
    ) {
        trackers.forEach { it.trackError(errorMessage, errorCode) }
    }

    override fun disconnect() {
        trackers.forEach { it.disconnect() }
        // The trackers disconnect first, then this composite's own socket.
        socketClient?.disconnect()
    }
    //endregion TRACKING PASS EVENT

    // region SOCKET & CONFIG

    override fun isValid() = true

    /**
     * ALL marks the composite as covering every tracking type.
     */
    override fun getTrackingType(): TrackingType = TrackingType.ALL

    override fun getSocketConfig(): SdkPath = SdkPath.SDK

    private fun sendToDataPlatform(
        eventName: String?,
        params: HashMap<String, *>?,
    ) {
        val eventParams = buildEventParams(params)
        // Example: "login" gives "vgsdk_dp_login"; a null name gives "vgsdk_dp_null".
        val eventType = "vgsdk_dp_$eventName"
        // Stored so that trackEventWithLastEvent can report it as last_tracking_event.
        lastEventName = eventType
        eventParams["EventType"] = eventType
        val eventJson = eventParams.mapToJson()
        // If there is no socket client, nothing is sent, but lastEventName has still been updated.
        socketClient?.sendEvent(eventJson)
    }
    // endregion SOCKET & CONFIG
}
