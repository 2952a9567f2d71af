/*
 * Generic over the result type T, so one interface serves every social call; the failure message
 * is typed as nullable.
 */
package vng.com.sdk.core.interfaces

/**
 * Result of the social calls of PASS (friends, invites, profile, share). The handlers call
 * onSuccess with the result, onFail with a non-blank error message, and onCancel when there is
 * neither.
 */
interface SocialListener<T> {
    fun onSuccess(result: T)

    fun onFail(message: String?)

    fun onCancel()
}
