/*
 * Holds no data of its own: each constant is just a name, and conversion to a tracker lives
 * outside the enum.
 */
package vng.com.sdk.core.data.models

/**
 * The platform a VGSDKAnalyticsPlatform names. The first five are the trackers of the same name
 * (VGSDKAnalyticsPlatform.toTrackingType); dataPlatform has no tracker, so
 * VGSDKAnalytics.sendCustomEvent sends its events over the SDK socket instead, with the
 * platform's prefix on the event name.
 */
enum class VGSDKAnalyticsProvider {
    appsFlyer,
    firebase,
    facebook,
    thinkingData,
    cleverTap,
    dataPlatform
}
