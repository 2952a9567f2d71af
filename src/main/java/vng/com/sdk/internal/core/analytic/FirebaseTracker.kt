/*
 * Routes analytics events to Firebase Analytics, with the parameter map converted to a Bundle by
 * mapToBundle, and reports SdkPath.SDK_GOOGLE as its socket config. The analytics instance arrives
 * as Any? and each call casts it with as?, so nothing reaches Firebase when it is null or of
 * another type.
 */
package vng.com.sdk.internal.core.analytic

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.FirebaseQualifier
import vng.com.sdk.internal.SdkPath
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.mapToBundle
import vng.com.sdk.internal.isClassPresent

@Singleton
internal class FirebaseTracker @Inject constructor(
    @FirebaseQualifier private val firebaseAnalytics: Any?,
    gameInfo: GameInfo,
) : AnalyticsTracker(gameInfo) {

    /**
     * Stores the param in the base tracker first, then also passes it to Firebase as a default
     * event parameter bundle holding only this key.
     */
    override fun putParam(key: String, value: Any?) {
        super.putParam(key, value)

        (firebaseAnalytics as? FirebaseAnalytics)?.setDefaultEventParameters(bundleOf(key to value))
    }

    /**
     * Uses the same two steps as putParam, but for the whole map converted through mapToBundle.
     */
    override fun addParams(params: HashMap<String, Any>) {
        super.addParams(params)

        (firebaseAnalytics as? FirebaseAnalytics)?.setDefaultEventParameters(params.mapToBundle())
    }

    override fun getSocketConfig() = SdkPath.SDK_GOOGLE

    override fun isValid() = "com.google.firebase.analytics.FirebaseAnalytics".isClassPresent()

    override fun getTrackingType(): TrackingType = TrackingType.FIREBASE()

    override fun onTrackEvent(eventName: String, params: HashMap<String, Any>?) {
        (firebaseAnalytics as? FirebaseAnalytics)?.logEvent(eventName, params.mapToBundle())
    }
}
