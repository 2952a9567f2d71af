/*
 * Sends events to AppsFlyer through the AppsFlyerLib singleton, using the injected context and a
 * new AppsFlyerEventListener for each event. Language and super-property calls are not stored as
 * AppsFlyer settings; they become enum events passed to trackEnumMapEvent. The tracker counts as
 * valid only when AppsFlyerLib is present.
 */
package vng.com.sdk.internal.core.analytic

import android.content.Context
import com.appsflyer.AppsFlyerLib
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.DataQualifier
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.isClassPresent

@Singleton
internal class AppsFlyerTracking @Inject constructor(
    @DataQualifier private val context: Context,
    gameInfo: GameInfo,
) : AnalyticsTracker(gameInfo) {
    override fun onTrackEvent(
        eventName: String,
        params: HashMap<String, Any>?,
    ) {
        // params may be null and are passed on unchanged.
        AppsFlyerLib.getInstance().logEvent(
            context,
            eventName,
            params,
            AppsFlyerEventListener(eventName),
        )
    }

    override fun trackLanguage(params: HashMap<String, Any>?) {
        // The language change is recorded as an SDK_CLICK_LOGIN_LANGUAGE event.
        trackEnumMapEvent(SdkConstants.SdkEvent.SDK_CLICK_LOGIN_LANGUAGE, params)
    }

    override fun isValid() = "com.appsflyer.AppsFlyerLib".isClassPresent()

    override fun getTrackingType(): TrackingType = TrackingType.APPSFLYER()

    override fun setSuperProperties(params: HashMap<String, Any>?) {
        // Super properties become an SDK_CLICK_LOGIN_SUPPORT event.
        trackEnumMapEvent(SdkConstants.SdkEvent.SDK_CLICK_LOGIN_SUPPORT, params)
    }
}
