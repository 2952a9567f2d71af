/*
 * Forwards ad revenue to the AppsFlyer ad revenue library, and only when that library's class can
 * be found at runtime. trackAdRevenue passes sendLog two things: a copy of the non-mandatory map
 * with the mediation network name, currency code and revenue added, and an AdRevenueLogger that
 * holds the original values. The logger's onSend makes the actual logAdRevenue call. Ordinary
 * events are ignored here.
 */
package vng.com.sdk.internal.core.analytic

import android.content.Context
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import java.util.Currency
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.DataQualifier
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.isClassPresent

@Singleton
internal class AdRevenueTracking @Inject constructor(
    @DataQualifier private val context: Context,
    gameInfo: GameInfo,
) : AnalyticsTracker(gameInfo) {
    /**
     * The library is looked up by class name, so this tracker can exist even when the library
     * isn't bundled; CompositeAnalytics keeps it only when this returns true.
     */
    override fun isValid() = "com.appsflyer.adrevenue.AppsFlyerAdRevenue".isClassPresent()

    /**
     * Does nothing on purpose, because this tracker only reports ad revenue.
     */
    override fun onTrackEvent(
        eventName: String,
        params: HashMap<String, Any>?,
    ) = Unit

    override fun getTrackingType(): TrackingType = TrackingType.APPSFLYER_AD_REVENUE()

    class AdRevenueLogger(
        private val monetizationNetwork: String,
        private val mediationNetwork: MediationNetwork,
        private val eventRevenueCurrency: Currency,
        private val eventRevenue: Double,
        private val nonMandatory: MutableMap<String, String>,
    ) : AnalyticsTracker.SendLogCallback() {
        // eventName is ignored, and the call uses only the values captured when the logger was
        // built.
        override fun onSend(eventName: String) {
            AppsFlyerAdRevenue.logAdRevenue(
                monetizationNetwork,
                mediationNetwork,
                eventRevenueCurrency,
                eventRevenue,
                nonMandatory,
            )
        }
    }

    override fun trackAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: MediationNetwork,
        eventRevenueCurrency: Currency,
        eventRevenue: Double,
        nonMandatory: MutableMap<String, String>,
    ) {
        sendLog(
            monetizationNetwork,
            HashMap<String, Any>(nonMandatory).apply {
                put("MediationNetwork", mediationNetwork.name)
                put("Currency", eventRevenueCurrency.currencyCode)
                put("eventRevenue", eventRevenue.toString())
            },
            getTrackingType(),
            AdRevenueLogger(
                monetizationNetwork,
                mediationNetwork,
                eventRevenueCurrency,
                eventRevenue,
                nonMandatory,
            ),
        )
    }
}
