/*
 * Tracker bound to the GgAnalytics library. Events pass through the base filtering and sendLog,
 * then onTrackEvent hands them to GgAnalytics.logEvent only when that class is present at runtime.
 * Parameters from addParams go to the user data source's metadata instead of the base's common
 * parameter map. The language, support and login-step callbacks ignore their parameter maps and
 * report fixed SDK events.
 */
package vng.com.sdk.internal.core.analytic

import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton
import vn.com.vng.gg.ggsigninsdk.analytics.GgAnalytics
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.SdkConstants
import vng.com.sdk.internal.UserDataSource
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.isClassPresent

@Singleton
internal class GgAnalyticsTracker @Inject constructor(
    private val iPlatform: UserDataSource,
    gameInfo: GameInfo
) : AnalyticsTracker(gameInfo) {
    /**
     * Replaces the base behaviour, so parameters given here are not merged into later events by
     * buildEventParams; putParam still writes to the common map.
     */
    override fun addParams(params: HashMap<String, Any>) {
        iPlatform.setMetadata(params.logProperties())
    }

    override fun getTrackingType(): TrackingType = TrackingType.VNGGAMESID()

    override fun isValid() = "vn.com.vng.gg.ggsigninsdk.analytics.GgAnalytics".isClassPresent()

    override fun onTrackEvent(eventName: String, params: HashMap<String, Any>?) {
        // Checked on each event so GgAnalytics is referenced only when its class is found.
        if("vn.com.vng.gg.ggsigninsdk.analytics.GgAnalytics".isClassPresent()) {
            GgAnalytics.logEvent(eventName, params.logProperties())
        }
    }

    override fun trackLanguage(params: HashMap<String, Any>?) {
        this.trackNamedEvent(SdkConstants.SdkEvent.SDK_CLICK_LANGUAGE_BTN.eventName)
    }

    /**
     * Reports a support-button click event whatever properties are passed.
     */
    override fun setSuperProperties(params: HashMap<String, Any>?) {
        this.trackNamedEvent(SdkConstants.SdkEvent.SDK_CLICK_SUPPORT_BTN.eventName)
    }

    override fun trackStep(type: LoginType?, step: SdkConstants.FlowStep, params: HashMap<String, Any>?) {
        var name: SdkConstants.SdkEvent? = null

        // SHOW_VIEW maps to the form-shown event and CLICK to an event for each login type; any
        // other step, or an unlisted login type, leaves name null and nothing is sent.
        when (step) {
            SdkConstants.FlowStep.SHOW_VIEW -> name = SdkConstants.SdkEvent.SDK_LOGIN_FORM_SHOWN

            SdkConstants.FlowStep.CLICK -> name = when(type) {
                LoginType.ZINGID -> SdkConstants.SdkEvent.SDK_CLICK_ZING_LOGIN_BTN

                LoginType.FACEBOOK -> SdkConstants.SdkEvent.SDK_CLICK_FB_LOGIN_BTN

                LoginType.GOOGLE -> SdkConstants.SdkEvent.SDK_CLICK_GOOGLE_LOGIN_BTN

                LoginType.GGID -> SdkConstants.SdkEvent.SDK_CLICK_GGID_LOGIN_BTN

                LoginType.APPLE -> SdkConstants.SdkEvent.SDK_CLICK_APPLE_LOGIN_BTN

                LoginType.GUEST -> SdkConstants.SdkEvent.SDK_CLICK_GUEST_LOGIN_BTN

                else -> null
            }

            else -> {}
        }

        if (name != null) {
            // The default tracking-type list is ALL, so the type filter always passes for this
            // tracker.
            this.trackEnumEvent(name)
        }
    }
}
