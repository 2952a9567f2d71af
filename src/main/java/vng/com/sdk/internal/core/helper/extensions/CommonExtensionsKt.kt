/*
 * Gives small stateless helpers to the rest of the SDK. Every logging variant ends in one private
 * stack-trace writer, and the three password encoders share one MD5 routine. The text checks
 * declare Kotlin contracts so that a caller's `if` smart-casts the string to non-null, which is
 * why the file opts in to the experimental contracts API. The only shared state is the lazily
 * built main-thread Handler behind runOnMain, and each safe click listener keeps its own last-tap
 * time. retryWithDelay and the flow helpers must run inside a coroutine.
 */
@file:OptIn(ExperimentalContracts::class)

package vng.com.sdk.internal.core.helper.extensions

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import java.io.File
import java.security.MessageDigest
import java.util.regex.Matcher
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import vng.com.sdk.core.enums.Store
import vng.com.sdk.internal.Logger

// The helpers of this package that need none of the SDK's runtime objects (no PassManager, no
// config stores, no resources): time, logging, text checks, flows, the main thread, retries and
// small view helpers.

// ---- time ----

/**
 * Epoch milliseconds as text: the "timestamp" the login, secure-account and translate requests
 * sign and send (SecureAccountParams keeps it as timestampMs; the GTSDK request it replaces,
 * EmailSecure, sends System.currentTimeMillis()). Callers read it once per request so the signed
 * and the sent value are the same.
 */
fun currentTimestamp(): String = System.currentTimeMillis().toString()

/** The same epoch-milliseconds text, under the name the email requests and the trackers use. */
fun timestamp(): String = currentTimestamp()

/** The same epoch-milliseconds text, as UserNotificationInfo puts it in the "ts" of its URL. */
fun getTimestamp(): String = currentTimestamp()

/**
 * Epoch seconds: ReceiptInfo keeps its verify time in seconds (its millis getter multiplies by
 * 1000) and adds RetryIntervalTable's second counts to it.
 */
fun getCurrentTime(): Long = System.currentTimeMillis() / 1000L

/** The store this build is installed from; the SDK's Store names only the Play Store. */
val deviceStore: Store
    get() = Store.PLAY_STORE

// ---- logging ----

private fun Throwable.logStackTrace() {
    // stackTraceToString puts the class, message, frames and cause chain into one text, so a
    // single error entry carries the whole failure.
    Logger.error(stackTraceToString())
}

/** Writes the throwable and its stack trace to the SDK log (always, as an error). */
fun logError(throwable: Throwable) = throwable.logStackTrace()

/** `e.logError()`: the same as [logError] with the throwable as receiver. */
@JvmName("logErrorOf")
fun Throwable.logError() = logStackTrace()

/** Writes the exception and its stack trace to the SDK log. */
fun logException(throwable: Throwable) = throwable.logStackTrace()

/** `e.logException()`: the same as [logException] with the throwable as receiver. */
@JvmName("logExceptionOf")
fun Throwable.logException() = logStackTrace()

/** Writes the throwable and its stack trace to the SDK log. */
fun Throwable.logThrowable() = logStackTrace()

/** Writes a failure a flow caught and turned into an error result to the SDK log. */
fun Throwable.reportError() = logStackTrace()

// ---- text ----

/** True for null and for "" (a string of spaces is not empty). */
fun String?.isNullOrEmpty(): Boolean {
    // The contract must be the first statement. It tells the compiler that a false result means
    // the receiver is non-null, so `if (!s.isNullOrEmpty()) s.length` compiles without `!!`. The
    // other checks below work the same way, with true instead of false where the name is positive.
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || this.length == 0
}

/** True for a string with at least one character, spaces included. */
fun String?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return this != null && this.length > 0
}

/** The same as [isNullOrEmpty]: an empty error text means no error. */
fun String?.isEmptyOrNull(): Boolean {
    contract { returns(false) implies (this@isEmptyOrNull != null) }
    return this == null || this.length == 0
}

/** The same as [isNullOrEmpty]: an empty token or preference value counts as absent. */
fun String?.isEmptyText(): Boolean {
    contract { returns(false) implies (this@isEmptyText != null) }
    return this == null || this.length == 0
}

/** True for null, "" and a string of whitespace only. */
fun String?.isBlankText(): Boolean {
    contract { returns(false) implies (this@isBlankText != null) }
    // isBlank counts every Unicode whitespace character, so text of only a tab and a newline is
    // blank here, while isEmptyText calls it not empty.
    return this == null || this.isBlank()
}

/** True for a string with a character that is not whitespace; null, "" and "  " have no text. */
fun String?.hasText(): Boolean {
    contract { returns(true) implies (this@hasText != null) }
    return this != null && this.isNotBlank()
}

/** The same as [hasText]: a server message or a code part of only spaces has no value. */
fun String?.hasValue(): Boolean {
    contract { returns(true) implies (this@hasValue != null) }
    return this != null && this.isNotBlank()
}

/** The same as [hasText]: a blank client id is no client id. */
fun String?.hasContent(): Boolean {
    contract { returns(true) implies (this@hasContent != null) }
    return this != null && this.isNotBlank()
}

/** A voice key or user id is usable when it is not blank. */
fun String.isValid(): Boolean = isNotBlank()

/** The string itself, or null when it is null or blank; it is not trimmed. */
fun String?.nullIfBlank(): String? = this?.takeIf { it.isNotBlank() }

/** The string without surrounding whitespace, or null when nothing is left. */
fun String?.trimToNull(): String? = this?.trim()?.takeIf { it.isNotEmpty() }

/** The same as [trimToNull]. */
fun String?.trimmedOrNull(): String? = trimToNull()

/** The number the text holds (surrounding spaces allowed), or [default] when it holds none. */
fun String?.parseIntOrDefault(default: Int): Int = this?.trim()?.toIntOrNull() ?: default

/**
 * A stored protection flag: "true" in any case is true, anything else (null included) false, as
 * GTSDK reads the same "map" flag with Boolean.parseBoolean.
 */
fun String?.parseMap(): Boolean = this.equals("true", ignoreCase = true)

/**
 * Each byte is masked to 0..255 before formatting, so the byte -1 prints as "ff" rather than a
 * sign-extended value. The result is always 32 lower-case hex characters, and the same input
 * always gives the same text.
 */
private fun String.md5Hex(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it.toInt() and 0xff) }

/**
 * The password as the login server takes it: the lower-case hex MD5 of its UTF-8 bytes, as the
 * GTSDK twins of these requests (EmailSecure, ZingSecure, ZingLoginAdapter) send Utils.md5(password).
 */
fun String.encodePassword(): String = md5Hex()

/** The same encoding as [encodePassword], under the name EmailLoginRequest uses. */
fun String.encryptPassword(): String = md5Hex()

/** The same encoding as [encodePassword], as a property (LoginWithEmailUseCase). */
val String.hashPassword: String
    get() = md5Hex()

// ---- numbers and matches ----

/** A missing number is 0 (ConfigCollector: a missing reload time reloads at once). */
fun Long?.valueOrDefault(): Long = this ?: 0L

/**
 * The text of the first group of the last match (the whole match when the pattern has no group),
 * or [default] when there is no match or the group matched nothing.
 */
fun Matcher.valueOrDefault(default: String): String =
    try {
        (if (groupCount() >= 1) group(1) else group()) ?: default
    } catch (e: IllegalStateException) {
        // group() throws IllegalStateException when the matcher was never run or its last find or
        // matches failed, and that is how "no match" becomes the default. A group that took no
        // part in the match returns null and also gives the default. Example: a pattern with one
        // group capturing the digits after "id=", after find() on "x id=42", gives "42".
        default
    }

// ---- flows, threads and retries ----

/** Emits [value], suspending until every subscriber has taken it (as [MutableSharedFlow.emit]). */
suspend fun <T> MutableSharedFlow<T>.emitValue(value: T) = emit(value)

/** The same as [emitValue]. */
suspend fun <T> MutableSharedFlow<T>.emitTo(value: T) = emit(value)

/**
 * Built on first use and shared afterwards; it is bound to the main Looper, so the first call may
 * come from any thread.
 */
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [block] on the main thread: at once when called there, otherwise posted to it. */
fun runOnMain(block: () -> Unit) {
    // On the main thread the block runs before runOnMain returns. From any other thread it is
    // queued and runs later, in posting order, so its effects are not visible when the call
    // returns.
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/**
 * Runs [block] up to [times] times in all. After a failure that [policy] accepts, it waits and
 * runs again, the wait growing by [factor] from [initialDelayMillis] up to [maxDelayMillis]; a
 * failure the policy refuses, or the failure of the last attempt, is thrown. Cancellation is
 * never retried.
 */
suspend fun <T> retryWithDelay(
    times: Int = 3,
    initialDelayMillis: Long = 1000L,
    maxDelayMillis: Long = 10_000L,
    factor: Double = 2.0,
    policy: (Throwable) -> Boolean = { true },
    block: suspend () -> T
): T {
    // With the defaults the waits are 1000 ms and then 2000 ms, and the third failure is thrown.
    // With more attempts the waits go on to 4000, 8000 and then stay at 10000. The cast in the
    // update truncates, and a factor below 1 makes the waits shrink.
    var wait = initialDelayMillis
    var attempt = 1
    while (true) {
        try {
            return block()
        } catch (e: CancellationException) {
            // Kept ahead of the Throwable catch so that a cancelled coroutine stops at once
            // instead of being logged and retried as a failed attempt.
            throw e
        } catch (e: Throwable) {
            // A times of 1 or less throws the first failure. The policy is asked only while
            // attempts remain, so it never sees the last failure.
            if (attempt >= times || !policy(e)) throw e
            Logger.log(message = "Attempt $attempt of $times failed (${e.message}); retrying in $wait ms")
        }
        delay(wait)
        wait = (wait * factor).toLong().coerceAtMost(maxDelayMillis)
        attempt++
    }
}

// ---- processes ----

/**
 * Runs the command (split at whitespace, no shell, so nothing in it is expanded) and returns what
 * it wrote to standard output; its error output is dropped. A command that cannot start returns
 * "" and is logged.
 */
fun String.runCommand(): String =
    try {
        // Splitting ignores quotes, so no argument can contain a space: `echo "a b"` becomes the
        // three arguments echo, "a and b".
        val process = ProcessBuilder(trim().split(Regex("\\s+")))
            .redirectError(ProcessBuilder.Redirect.to(File("/dev/null")))
            .start()
        // Closing standard input first means a command that reads it sees end of input at once
        // instead of waiting forever.
        process.outputStream.close()
        // Output is read to the end before waitFor, so a command that writes more than the pipe
        // buffer holds cannot stall on a full pipe while this thread waits for it to exit. Error
        // output goes to /dev/null for the same reason.
        val output = process.inputStream.bufferedReader().use { it.readText() }
        process.waitFor()
        output
    } catch (e: Exception) {
        // Reached when the process cannot start or the wait is interrupted. A command that runs
        // and exits with an error status is not logged, and what it printed is returned.
        e.logException()
        ""
    }

// ---- views ----

private const val CLICK_INTERVAL_MS = 1000L

/**
 * Sets a click listener that ignores taps coming within [intervalMillis] of the last one it
 * passed on, so a double tap does not open a screen or send a request twice.
 */
fun View.setSafeClickListener(intervalMillis: Long = CLICK_INTERVAL_MS, onClick: (View) -> Unit) {
    // Each call keeps its own last-pass time inside the listener, so two views never throttle each
    // other, and setting a new listener starts fresh.
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, so a change of the wall clock cannot block or release
        // taps. The window counts from the last tap let through, not from the last tap. Example
        // with 1000 ms: taps at 5000, 5400 and 6000 pass, are dropped and pass, since 6000 - 5000
        // = 1000.
        if (lastClick == 0L || now - lastClick >= intervalMillis) {
            lastClick = now
            onClick(view)
        }
    }
}

/** The same as [setSafeClickListener]. */
fun View.setDebouncedClickListener(intervalMillis: Long = CLICK_INTERVAL_MS, onClick: (View) -> Unit) =
    setSafeClickListener(intervalMillis, onClick)

/** The same as [setSafeClickListener]. */
fun View.setOnClick(intervalMillis: Long = CLICK_INTERVAL_MS, onClick: (View) -> Unit) =
    setSafeClickListener(intervalMillis, onClick)

/** The drawable drawn into a new [width] x [height] ARGB bitmap. */
fun Drawable.resizeToBitmap(width: Int, height: Int): Bitmap {
    // createBitmap throws IllegalArgumentException unless width and height are both above 0.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The bounds are set on the drawable itself and stay on it after this returns, so anyone else
    // drawing the same drawable sees them until they set their own.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

/** The activity's class name without its package, as the login log reports it. */
fun Activity.getActivityName(): String = javaClass.simpleName
