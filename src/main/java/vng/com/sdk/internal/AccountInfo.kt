/*
 * Read-only view of a signed-in account: implementations supply the raw fields, and the two
 * default methods derive the given name and the logged-in state from them.
 */
package vng.com.sdk.internal

/**
 * A signed-in account of a sign-in service (GoogleAccountInfo for Google).
 */
interface AccountInfo {
    fun getDisplayName(): String
    fun getPlaceholder(): String
    fun getPhotoUrl(): String
    /**
     * Feeds isLoggedIn, so an expired account counts as logged out even when its id is set.
     */
    fun isExpired(): Boolean
    fun getId(): String
    fun getIdToken(): String
    fun getEmail(): String

    /** Given name of the account; the display name where the service has no separate one. */
    fun getName(): String = getDisplayName()

    /** Signed in: an account id is present and the sign-in has not expired. */
    fun isLoggedIn(): Boolean = getId().isNotBlank() && !isExpired()
}
