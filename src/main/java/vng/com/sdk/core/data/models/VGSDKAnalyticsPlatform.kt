/*
 * Maps a public analytics provider and its event-name prefix to the internal TrackingType variant
 * that carries that prefix.
 */
package vng.com.sdk.core.data.models

data class VGSDKAnalyticsPlatform internal constructor(val provider: VGSDKAnalyticsProvider, val prefix: String) {
    /**
     * Any provider without its own branch maps to null.
     */
    internal fun toTrackingType(): TrackingType? {
        return when(provider) {
            VGSDKAnalyticsProvider.appsFlyer -> TrackingType.APPSFLYER(prefix)
            VGSDKAnalyticsProvider.firebase -> TrackingType.FIREBASE(prefix)
            VGSDKAnalyticsProvider.facebook -> TrackingType.FACEBOOK(prefix)
            VGSDKAnalyticsProvider.thinkingData -> TrackingType.THINKING_DATA(prefix)
            VGSDKAnalyticsProvider.cleverTap -> TrackingType.CLEVERTAP(prefix)
            else -> null
        }
    }
}
