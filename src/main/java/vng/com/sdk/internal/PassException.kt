package vng.com.sdk.internal

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Exception class for handling application-specific errors with detailed context.
 *
 * This exception enriches standard exceptions with contextual stack trace information
 * and additional debugging details.
 *
 * @param errorCode The specific error code identifying the type of error
 * @param additionalMessage Additional context describing the error
 * @param originalCause The original throwable that caused this exception
 */
class PassException private constructor(
    errorCode: ErrorCode,
    additionalMessage: String? = null,
    originalCause: Throwable? = null
) : RuntimeException(
    buildDetailedMessage(
        customMessage = additionalMessage,
        cause = originalCause
    ),
    originalCause
) {

    companion object {

        fun create(
            exceptionType: ErrorCode,
            customMessage: String? = null,
            cause: Throwable? = null
        ): PassException {
            // Captures the stack at the moment create runs, not at the moment the exception is
            // thrown.
            val currentTrack = collectStackTrace()
            val stackTraceString = formatStackTrace(currentTrack)

            // The message opens and closes with a [PassException] marker line so it stands out in
            // logs.
            val detailedMessage = buildString {
                append("\n[PassException]\n")
                append(exceptionType.name)
                // Blank or whitespace-only sections are skipped, so no empty lines appear between
                // the markers.
                customMessage?.takeIf { it.trim().isNotEmpty() }?.let { append("\n").append(it) } ?: run { append("") }
                stackTraceString.takeIf { it.trim().isNotEmpty() }?.let { append("\n").append(it) } ?: run { append("") }
                // The full cause trace goes into the message as well as being set as the cause, so
                // logging only the message still shows it.
                cause?.stackTraceToString()?.takeIf { it.trim().isNotEmpty() }?.let { append("\n").append(it) } ?: run { append("") }
                append("\n[PassException]\n")
            }

            // The error code is used only for the message text above; the constructor does not
            // store it.
            return PassException(
                errorCode = exceptionType,
                additionalMessage = detailedMessage,
                originalCause = cause
            )
        }

        /**
         * Collects the current stack trace, filtering out irrelevant entries.
         */
        private fun collectStackTrace(): List<StackTraceElement> {
            // Keeps only frames from vng.com.sdk classes and drops the frames inside this file, so
            // the trace starts at the caller.
            return Throwable().stackTrace
                .filter { element ->
                    element.fileName != "PassException.kt" &&
                        element.className.contains("vng.com.sdk")
                }
        }

        /**
         * Formats a list of stack trace elements into a readable string.
         */
        private fun formatStackTrace(trace: List<StackTraceElement>): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            // Each frame is printed on its own line, formatted like a standard Java trace entry.
            trace.forEach { element ->
                printWriter.println("\tat $element")
            }
            printWriter.flush()
            return stringWriter.toString()
        }

        /**
         * Constructs a detailed exception message from available information.
         */
        private fun buildDetailedMessage(
            customMessage: String? = null,
            cause: Throwable? = null
        ): String {
            return buildString {
                // Blank parts become empty strings, and the cause message is only added after a
                // newline when it is present.
                append(customMessage?.takeIf { it.trim().isNotEmpty() } ?: "")
                append(cause?.message?.takeIf { it.trim().isNotEmpty() }?.let { "\n$it" } ?: "")
            }
        }
    }
}
