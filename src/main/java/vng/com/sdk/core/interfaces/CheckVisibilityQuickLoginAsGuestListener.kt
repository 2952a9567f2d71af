/*
 * One callback with a boolean and no error path, so every outcome reaches the game as visible or
 * not.
 */
package vng.com.sdk.core.interfaces

/**
 * Result of PASS.checkVisibilityQuickLoginAsGuestButton: whether the game should show its
 * "play as guest" button. No caller shows the members; this is the form the API inventory gives.
 */
interface CheckVisibilityQuickLoginAsGuestListener {
    fun onResult(visible: Boolean)
}
