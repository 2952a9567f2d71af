/*
 * Subclasses fix the platform name and take an optional prefix. Equality and hashing use only the
 * name, and toString shows the prefix when one is set.
 */
package vng.com.sdk.core.data.models

/**
 * An analytics platform an event is sent to, with the prefix the event's name takes there:
 * `FIREBASE("vgsdk_frb_")` sends "login" as "vgsdk_frb_login"; with no prefix the name is sent as
 * it is. ALL stands for every platform.
 *
 * Two tracking types are equal when they name the same platform, whatever their prefixes: each
 * tracker finds the caller's entry for its own platform with `indexOf(getTrackingType())`
 * (AnalyticsTracker.trackMapEvent, where getTrackingType() has no prefix) and sends under that
 * entry's prefix.
 */
sealed class TrackingType(val name: String, val prefix: String?) {
    class APPSFLYER(prefix: String? = null) : TrackingType("APPSFLYER", prefix)

    class FACEBOOK(prefix: String? = null) : TrackingType("FACEBOOK", prefix)

    class FIREBASE(prefix: String? = null) : TrackingType("FIREBASE", prefix)

    class CLEVERTAP(prefix: String? = null) : TrackingType("CLEVERTAP", prefix)

    class THINKING_DATA(prefix: String? = null) : TrackingType("THINKING_DATA", prefix)

    /**
     * VNGGAMESID and APPSFLYER_AD_REVENUE take no prefix argument, so their event names are always
     * sent unchanged.
     */
    class VNGGAMESID : TrackingType("VNGGAMESID", null)

    class APPSFLYER_AD_REVENUE : TrackingType("APPSFLYER_AD_REVENUE", null)

    object ALL : TrackingType("ALL", null)

    /**
     * Final, so no subclass can bring the prefix into equality: FIREBASE("a") equals FIREBASE(),
     * and hashCode agrees because both use the name only.
     */
    final override fun equals(other: Any?): Boolean = other is TrackingType && other.name == name

    final override fun hashCode(): Int = name.hashCode()

    /**
     * Example: FIREBASE("vgsdk_frb_") prints FIREBASE(vgsdk_frb_), while ALL prints ALL.
     */
    override fun toString(): String = if (prefix == null) name else "$name($prefix)"
}
