/*
 * Three converters build fresh maps of text values from a map or a bundle, skipping nulls. A
 * wrapper spreads an array of tracking types into the vararg trackMapEvent.
 */
package vng.com.sdk.internal.core.analytic

import android.os.Bundle

// How the trackers turn event parameters into the properties they send: every value as its text,
// since the analytics back ends (AppsFlyer, CleverTap, Firebase bundles, the ingestion socket)
// take text properties. A missing (null) value is not sent.

/** The entries whose value is not null, each value as its text (0.25 becomes "0.25"). */
internal fun Map<String, *>?.propertiesToString(): HashMap<String, Any> {
    // A new map is built on every call, so the caller's map is never changed; a null receiver
    // yields an empty map.
    val properties = HashMap<String, Any>()
    // For example, {"price": 0.25, "note": null, "level": 3} becomes {"price": "0.25", "level":
    // "3"}.
    this?.forEach { (key, value) ->
        if (value != null) properties[key] = value.toString()
    }
    return properties
}

/** The bundle's entries whose value is not null, each value as its text. */
internal fun Bundle?.propertiesToString(): HashMap<String, Any> {
    val properties = HashMap<String, Any>()
    // A null bundle gives an empty map. The untyped get is needed because the bundle's values may
    // be of any type.
    this?.keySet()?.forEach { key ->
        @Suppress("DEPRECATION")
        this.get(key)?.let { properties[key] = it.toString() }
    }
    return properties
}

/**
 * The entries as text properties, typed as the text maps the GGID client and its metadata take;
 * null values are left out.
 */
internal fun Map<String, *>?.logProperties(): HashMap<String, String> {
    // This works the same way as the map form of propertiesToString; only the declared value type
    // differs.
    val properties = HashMap<String, String>()
    this?.forEach { (key, value) ->
        if (value != null) properties[key] = value.toString()
    }
    return properties
}

/**
 * `trackMapEvent(eventName = , parameters = , trackingTypes = arrayOf(...))`: the form the public
 * trackers (VGSDKAnalytics) call, with the tracking types as one array; it sends exactly as the
 * vararg form of [AnalyticsTracker.trackMapEvent].
 */
internal fun AnalyticsTracker.trackMapEvent(
    eventName: String?,
    parameters: HashMap<String, *>?,
    trackingTypes: Array<out vng.com.sdk.core.data.models.TrackingType>,
    isSendToDP: Boolean = true
) {
    // The spread copies the array into the vararg. isSendToDP must be passed by name because it
    // follows the vararg parameter.
    trackMapEvent(eventName, parameters, *trackingTypes, isSendToDP = isSendToDP)
}
