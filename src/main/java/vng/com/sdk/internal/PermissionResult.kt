package vng.com.sdk.internal

/**
 * Denied lists the permissions that were refused; OpenSettings (refused for good, so the app's
 * settings are offered) carries no list.
 */
sealed class PermissionResult {
    object Granted : PermissionResult()

    data class Denied(val permissions: List<String>) : PermissionResult()

    object OpenSettings : PermissionResult()
}
