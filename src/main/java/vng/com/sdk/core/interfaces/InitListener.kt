/*
 * Only failure carries data: an Int code to branch on, plus a message.
 */
package vng.com.sdk.core.interfaces

/**
 * Result of PASS.init. PermissionResultHandler calls onComplete once the SDK is initialised, and
 * onFail with -1 when the user denies the permissions or -2 when initialisation has not finished
 * after 10 seconds.
 */
interface InitListener {
    fun onComplete()

    fun onFail(code: Int, message: String)
}
