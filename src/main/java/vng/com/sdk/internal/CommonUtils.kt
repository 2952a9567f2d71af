/*
 * Unit and format helpers written as Int and Long extensions: date formatting, sp and dp to pixel
 * conversion, packing an int into an IPv4 address, and a default for null numbers. dpToPx and
 * spToPx read the display metrics of PassManager's SDK context, so that context must be set.
 * dpToPxWithContext takes the context from the caller instead. CommonUtils forwards to the
 * extensions for callers that use the object.
 */
package vng.com.sdk.internal

import android.content.Context
import android.util.TypedValue
import java.net.InetAddress
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.roundToInt
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.helper.extensions.logError

/**
 * Example: 0L with the pattern "yyyy-MM-dd" and UTC gives "1970-01-01". The default time zone is
 * read at each call, not fixed once.
 */
internal fun Long.formatDate(
    patten: String = "yyyy-MM-dd HH:mm:ss",
    timeZone: TimeZone = TimeZone.getDefault()
): String {
    // On an invalid pattern the error is logged and an empty string is returned instead of
    // throwing.
    return try {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe, so no
        // formatter is shared.
        val simpleDateFormat: DateFormat = SimpleDateFormat(patten)
        simpleDateFormat.timeZone = timeZone
        simpleDateFormat.format(Date(this))
    } catch (e: Exception) {
        e.logError()
        ""
    }
}

internal fun Int.spToPx(): Int {
    // Uses scaledDensity, so the user's font scale counts: 10 sp at 2.0 gives 20 px.
    val scale: Float = PassManager.instance.contextSDK.resources.displayMetrics.scaledDensity
    return (this * scale).roundToInt()
}

internal fun Int.toInetAddress(): InetAddress {
    return try {
        // The low byte comes first, so 0x0100007F gives 127.0.0.1.
        val address = byteArrayOf(
            (0xff and this).toByte(),
            (0xff and (this shr 8)).toByte(),
            (0xff and (this shr 16)).toByte(),
            (0xff and (this shr 24)).toByte()
        )
        InetAddress.getByAddress(address)
    } catch (e: UnknownHostException) {
        // Four bytes is always a valid IPv4 length, so this catch is not expected to run.
        throw AssertionError()
    }
}

/**
 * Only null is replaced: null.orDefault(0) is 0, while 0.orDefault(5) stays 0.
 */
internal fun <T : Number> T?.orDefault(default: T): T {
    return this ?: default
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun Int.dpToPx(): Int {
    val metrics = PassManager.instance.contextSDK.resources.displayMetrics
    // Multiplies the dp value by the display density and rounds to the nearest int. For example, 3
    // dp at density 1.5 is 4.5, which roundToInt turns into 5.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), metrics)
        .roundToInt()
}

/**
 * Same conversion, but against the given context's display metrics, so it does not depend on
 * PassManager.
 */
internal fun Int.dpToPxWithContext(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).roundToInt()
}

/**
 * The helpers of this file under the object name the Kotlin callers use
 * (`CommonUtils.dpToPx(8)`, `CommonUtils.formatDate(...)`).
 */
internal object CommonUtils {
    fun dpToPx(dp: Int): Int = dp.dpToPx()

    fun toInetAddress(ip: Int): InetAddress = ip.toInetAddress()

    /**
     * Has the same defaults as the extension, so CommonUtils.formatDate(t) and t.formatDate() give
     * the same text.
     */
    fun formatDate(
        time: Long,
        patten: String = "yyyy-MM-dd HH:mm:ss",
        timeZone: TimeZone = TimeZone.getDefault()
    ): String = time.formatDate(patten, timeZone)
}
