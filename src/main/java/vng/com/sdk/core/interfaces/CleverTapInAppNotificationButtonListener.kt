/*
 * The payload is nullable, so an implementation must handle a button click that carries no
 * key-value data.
 */
package vng.com.sdk.core.interfaces

/**
 * Set with PASS.setCleverTapInAppNotificationButtonListener: receives the key-value payload of a
 * button tapped in a CleverTap in-app notification. No caller shows the member; it follows the
 * CleverTap SDK's own `InAppNotificationButtonListener.onInAppButtonClick`.
 */
interface CleverTapInAppNotificationButtonListener {
    fun onInAppButtonClick(payload: HashMap<String, String>?)
}
