/*
 * Represents an operation's outcome as a closed set of states: success with a code, optional
 * message and typed payload; three error kinds; and loading, cancel and idle markers.
 */
package vng.com.sdk.internal.core.domain.resources

sealed class Result2<out T> {
    data class Success<out T>(
        val code: Int,
        val message: String?,
        val data: T,
    ) : Result2<T>()

    /**
     * httpCode is 0 unless the caller supplies one, and message simply returns error.
     */
    data class Error(val code: String, val error: String, val httpCode: Int = 0) : Result2<Nothing>() {
        val message: String get() = error
    }
    data class ErrorClient(val code: String, val error: String) : Result2<Nothing>() {
        val message: String get() = error
    }
    data class ErrorValidation(val code: String, val error: String) : Result2<Nothing>() {
        val message: String get() = error
    }
    object Loading : Result2<Nothing>()
    data class Cancel(val message: String? = null) : Result2<Nothing>()
    object Idle : Result2<Nothing>()
}
