package vng.com.sdk.internal.core.data.models

/**
 * The login screen's popup answer (PopupLoginResponse): the notice text, and whether to show it.
 */
data class PopupLogin(
    val notify: String?,
    val show: Boolean,
)
