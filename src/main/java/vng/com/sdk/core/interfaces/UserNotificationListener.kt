/*
 * Same two callbacks as ShowPageListener: completion without data, or a non-null Error.
 */
package vng.com.sdk.core.interfaces

/**
 * Result of PASS.showUserNotification, which opens the notification page in the web view. No
 * caller shows the members; they follow ShowPageListener, the listener of the other web pages.
 */
interface UserNotificationListener {
    fun onComplete()

    fun onError(error: Error)
}
