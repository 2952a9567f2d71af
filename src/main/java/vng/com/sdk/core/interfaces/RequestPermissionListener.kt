/*
 * Failure carries an Int code and a message; success carries nothing.
 */
package vng.com.sdk.core.interfaces

/**
 * Result of PASS.requestPermission, the game's own permission request. No caller shows the
 * members; they follow InitListener, which reports the SDK's permission request the same way.
 */
interface RequestPermissionListener {
    fun onComplete()

    fun onFail(code: Int, message: String)
}
