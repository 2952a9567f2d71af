/*
 * Sends analytics events to ThinkingData through the static TDAnalytics API, with parameters
 * converted to JSON by mapToJson. Unlike the other trackers, it takes no injected client beyond
 * GameInfo.
 */
package vng.com.sdk.internal.core.analytic

import cn.thinkingdata.analytics.TDAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.mapToJson
import vng.com.sdk.internal.isClassPresent

@Singleton
internal class ThinkingDataTracker @Inject constructor(
    gameInfo: GameInfo,
) : AnalyticsTracker(gameInfo) {

    override fun onTrackEvent(eventName: String, params: HashMap<String, Any>?) {
        // params may be null, and mapToJson is called on the nullable map directly.
        TDAnalytics.track(eventName, params.mapToJson())
    }

    override fun isValid() = "cn.thinkingdata.analytics.TDAnalytics".isClassPresent()

    override fun getTrackingType(): TrackingType = TrackingType.THINKING_DATA()
}
