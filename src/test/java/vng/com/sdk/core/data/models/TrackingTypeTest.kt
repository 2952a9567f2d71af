/*
 * Checks how TrackingType entries compare. Equality and hashCode go by platform alone, so an entry
 * built without a prefix finds the caller's prefixed entry in an array and reads the prefix from
 * there. ALL equals only itself. An SDK platform maps to its tracker with its prefix kept, or to
 * null when it has no tracker.
 */
package vng.com.sdk.core.data.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TrackingTypeTest {

    // The entries VGSDKAnalytics passes for its events, as AnalyticsTracker.trackMapEvent gets them.
    private val defaults = arrayOf(
        TrackingType.APPSFLYER("vgsdk_af_"), TrackingType.FACEBOOK("vgsdk_fb_"),
        TrackingType.FIREBASE("vgsdk_frb_"), TrackingType.CLEVERTAP("vgsdk_clt_"),
        TrackingType.THINKING_DATA("vgsdk_td_")
    )

    @Test
    fun equalityIgnoresThePrefixButNotThePlatform() {
        assertEquals(TrackingType.FIREBASE(), TrackingType.FIREBASE("vgsdk_frb_"))
        assertEquals(TrackingType.FIREBASE().hashCode(), TrackingType.FIREBASE("vgsdk_frb_").hashCode())
        assertNotEquals(TrackingType.APPSFLYER(), TrackingType.APPSFLYER_AD_REVENUE())
        assertNotEquals(TrackingType.ALL as TrackingType, TrackingType.FIREBASE() as TrackingType)
    }

    @Test
    fun aTrackerFindsTheCallersPrefixedEntryForItsPlatform() {
        // AnalyticsTracker.trackMapEvent: indexOf(getTrackingType()), then sends under that entry.
        val pos = defaults.indexOf(TrackingType.CLEVERTAP())
        // CLEVERTAP() matches the fourth entry even though its prefix differs, which gives index
        // 3, and the prefix is then read from that stored entry.
        assertEquals(3, pos)
        assertEquals("vgsdk_clt_", defaults[pos].prefix)

        // A platform missing from the array gives -1, so a tracker of that platform finds no entry
        // to send under.
        assertEquals(-1, defaults.indexOf(TrackingType.VNGGAMESID()))
        assertFalse(defaults.contains(TrackingType.ALL))
        assertTrue(arrayOf(TrackingType.ALL, TrackingType.FIREBASE()).contains(TrackingType.ALL))
    }

    @Test
    fun aPlatformOfTheSdkMapsToItsTrackerWithThePrefix() {
        val type = VGSDKAnalyticsPlatform(VGSDKAnalyticsProvider.thinkingData, "p_").toTrackingType()
        assertEquals(TrackingType.THINKING_DATA(), type)
        assertEquals("p_", type?.prefix)
        // dataPlatform has no tracker: sendCustomEvent sends it over the socket instead
        assertEquals(null, VGSDKAnalyticsPlatform(VGSDKAnalyticsProvider.dataPlatform, "p_").toTrackingType())
    }
}
