/*
 * Sends tracked events, purchases and checkout starts to the Facebook app-events logger by
 * implementing the AnalyticsTracker hooks. Every send goes through the nullable logger property,
 * so all three do nothing without a usable logger.
 */
package vng.com.sdk.internal.core.analytic

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.FacebookQualifier
import vng.com.sdk.internal.SdkPath
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.mapToBundle
import vng.com.sdk.internal.isClassPresent

/**
 * The Facebook app-events tracker (the object graph builds it as AnalyticEvent, CompositeAnalytics
 * takes it as its Facebook tracker). The logger is held as Any?, as the graph gives it (null when
 * the Facebook SDK is absent or not initialised), and cast on each use, so every call does nothing
 * without it. Its events also go to the ingestion socket of the Facebook data path.
 */
@Singleton
internal class AnalyticEvent @Inject constructor(
    @FacebookQualifier private val facebookLogger: Any?,
    gameInfo: GameInfo,
) : AnalyticsTracker(gameInfo) {

    /**
     * The cast runs on every access. A value of any other type behaves exactly like null.
     */
    private val logger: AppEventsLogger?
        get() = facebookLogger as? AppEventsLogger

    /**
     * Validity depends only on the class being findable by name, not on whether a logger was
     * injected. A valid tracker can therefore still drop every event.
     */
    override fun isValid() = "com.facebook.appevents.AppEventsLogger".isClassPresent()

    override fun getTrackingType(): TrackingType = TrackingType.FACEBOOK()

    override fun getSocketConfig() = SdkPath.SDK_FACEBOOK

    override fun onTrackEvent(eventName: String, params: HashMap<String, Any>?) {
        logger?.logEvent(eventName, params.mapToBundle())
    }

    override fun trackPurchase(params: Bundle?, price: Double, currency: String) {
        // Because of the safe call, the arguments are built only when a logger exists.
        // BigDecimal.valueOf goes through the double's text, so 19.99 stays 19.99.
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217.
        logger?.logPurchase(BigDecimal.valueOf(price), Currency.getInstance(currency), params)
    }

    override fun trackCheckoutInitiated(params: Bundle?, price: Double) {
        // The price goes in as the standard checkout event's value to sum; no currency is
        // attached.
        logger?.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, price, params)
    }
}
