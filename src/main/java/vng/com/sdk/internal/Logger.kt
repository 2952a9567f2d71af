/*
 * Wraps android.util.Log behind one gate. isDebugEnabled() combines the volatile debugEnabled flag
 * with Log.isLoggable for the default tag. Every non-error method routes through log() or info(),
 * which check that gate, while error() and e() skip it.
 */
package vng.com.sdk.internal

import android.util.Log

/**
 * The SDK's logcat logger. Debug, info and request lines are written only while debug logging is
 * on (the SDK turns it on in its debug mode, or `adb shell setprop log.tag.PASS DEBUG`); errors are
 * always written. One positional argument is the message; two are tag and message.
 */
object Logger {
    private const val TAG = "PASS"

    /** Set by the SDK from its debug mode. */
    @Volatile
    var debugEnabled = false

    /** The same logger, for callers that reach it as an instance. */
    val instance: Logger
        get() = this

    /**
     * Only the loggable level of TAG is checked, never the caller's tag. A custom tag is therefore
     * shown or hidden by the default tag's setting.
     */
    fun isDebugEnabled(): Boolean = debugEnabled || Log.isLoggable(TAG, Log.DEBUG)

    fun log(message: String) = log(TAG, message)

    /**
     * A null tag falls back to TAG, both here and in e().
     */
    fun log(tag: String? = TAG, message: String) {
        if (isDebugEnabled()) Log.d(tag ?: TAG, message)
    }

    fun d(message: String) = log(TAG, message)

    fun d(tag: String?, message: String) = log(tag, message)

    fun debug(message: String) = log(TAG, message)

    fun debug(tag: String?, message: String) = log(tag, message)

    fun info(message: String) {
        if (isDebugEnabled()) Log.i(TAG, message)
    }

    /** The log of one request, under the request's name. */
    fun logRequest(requestName: String, requestLog: String) = log(requestName, requestLog)

    /** A line from a host SDK's callback (ads, analytics), tagged with that callback. */
    fun injectSdk(tag: String, message: String) = log(tag, message)

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun e(tag: String?, message: String) {
        Log.e(tag ?: TAG, message)
    }
}
