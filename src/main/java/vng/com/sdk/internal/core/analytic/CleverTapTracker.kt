/*
 * Forwards the shared AnalyticsTracker operations to the CleverTap SDK: events, charged purchases,
 * screen views, errors, profile updates, login and FCM token registration. The client is injected
 * as Any? under a qualifier. Each call casts it with as?, so the call does nothing when the value
 * is null or not a CleverTapAPI.
 */
package vng.com.sdk.internal.core.analytic

import com.clevertap.android.sdk.CleverTapAPI
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.CleverTapQualifier
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.isClassPresent

@Singleton
internal class CleverTapTracker @Inject constructor(
    @CleverTapQualifier private val cleverTapAPI: Any?,
    gameInfo: GameInfo,
) : AnalyticsTracker(gameInfo) {

    override fun onTrackEvent(eventName: String, params: HashMap<String, Any>?) {
        (cleverTapAPI as? CleverTapAPI)?.pushEvent(eventName, params)
    }

    override fun updateUserProfile(profile: HashMap<String, Any>) {
        (cleverTapAPI as? CleverTapAPI)?.pushProfile(profile)
    }

    /**
     * Validity depends only on whether a class with this name is present, not on whether
     * cleverTapAPI was injected. A tracker that reports valid can therefore still drop every call.
     */
    override fun isValid() = "com.clevertap.android.sdk.CleverTapAPI".isClassPresent()

    override fun getTrackingType(): TrackingType = TrackingType.CLEVERTAP()

    override fun trackCharge(
        chargeDetails: HashMap<String, Any>,
        items: ArrayList<HashMap<String, Any>>
    ) {
        (cleverTapAPI as? CleverTapAPI)?.pushChargedEvent(chargeDetails, items)
    }

    override fun trackScreenView(screenName: String) {
        (cleverTapAPI as? CleverTapAPI)?.recordScreen(screenName)
    }

    override fun trackError(errorMessage: String, errorCode: Int) {
        (cleverTapAPI as? CleverTapAPI)?.pushError(errorMessage, errorCode)
    }

    /**
     * A null cleverTapID is passed through to onUserLogin unchanged.
     */
    override fun setUserProfile(profile: HashMap<String, Any>, cleverTapID: String?) {
        (cleverTapAPI as? CleverTapAPI)?.onUserLogin(profile, cleverTapID)
    }

    override fun setFcmRegistration(fcmId: String?, register: Boolean) {
        (cleverTapAPI as? CleverTapAPI)?.pushFcmRegistrationId(fcmId, register)
    }
}
