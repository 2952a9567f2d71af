/*
 * Hands events to the main thread and makes URLs and device text for requests. dispatch and
 * postEvent only pass their block to runOnMain. The three URL encoders differ in what they escape:
 * everything, only what a URL cannot hold, or just '+'. Only encodeForUrl leaves a URL usable as a
 * URL, because encodeForSign escapes its separators too. deviceInfo builds fresh JSON text on each
 * call.
 */
package vng.com.sdk.internal.core.helper.extensions

import android.net.Uri
import android.os.Build
import java.net.URLEncoder
import org.json.JSONObject

// Events handed from outside callbacks to the SDK, and the text forms of URLs and of the device
// the requests carry.

// ---- events ----

/**
 * Runs [block] on the main thread (at once when already there): the ad and login callbacks of
 * outside SDKs come on their own threads, and the SDK's receivers run on the main one.
 */
fun dispatch(block: () -> Unit) = runOnMain(block)

/** The same as [dispatch]. */
fun postEvent(block: () -> Unit) = runOnMain(block)

// ---- URLs ----

/**
 * The whole text form-encoded (UTF-8; a space becomes '+'), the form the translate server signs
 * a URL in.
 */
fun String.encodeForSign(): String = URLEncoder.encode(this, "UTF-8")

/** Characters a URL keeps as they are: its separators and the escapes already in it. */
private const val URL_KEPT = ":/?#@!$&'()*+,;=%~-._"

/**
 * The URL with what may not stand in one (spaces, non-ASCII letters, quotes...) percent-encoded
 * (UTF-8); its separators and existing escapes are kept, so it stays the same URL.
 */
fun String.encodeForUrl(): String = Uri.encode(this, URL_KEPT)

/**
 * A URL whose parts were form-encoded: the '+' that stands for a space becomes "%20", which
 * every server reads as a space in a path or query. (A '+' of the text itself is "%2B" there.)
 */
fun String.formatUrl(): String = replace("+", "%20")

// ---- device ----

/**
 * The device the SDK runs on, as the JSON text the tracking requests send under "device_info":
 * maker, brand, model, Android version and API level.
 */
fun deviceInfo(): String = JSONObject().apply {
    // JSONObject.put with a null value removes the key, so falling back to "" keeps every key
    // present in the text.
    put("manufacturer", Build.MANUFACTURER ?: "")
    put("brand", Build.BRAND ?: "")
    put("model", Build.MODEL ?: "")
    put("os_version", Build.VERSION.RELEASE ?: "")
    // The API level goes in as a JSON number; every other field is a string.
    put("sdk_int", Build.VERSION.SDK_INT)
}.toString()
