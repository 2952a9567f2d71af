package vng.com.sdk.internal

/** State of the SDK init that waits for the permission answer (PermissionResultHandler). */
enum class InitState { INITIATION, SUCCESS, FAIL }
