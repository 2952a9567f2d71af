package vng.com.sdk.internal

/**
 * Deny lists the permissions that were refused, while Blocked carries no list.
 */
sealed class PermissionResult {
    object Granted : PermissionResult()

    data class Deny(val lstPermissionDenies: List<String>) : PermissionResult()

    object Blocked : PermissionResult()
}
