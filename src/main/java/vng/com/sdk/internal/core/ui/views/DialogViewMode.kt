package vng.com.sdk.internal.core.ui.views

/**
 * Background style of an SDK screen frame: a plain dialog, the account dialog, or the
 * switch-account prompt for a guest or for another kind of account.
 */
enum class DialogViewMode { DIALOG, DIALOG_ACCOUNT, SWITCH_GUEST_ACCOUNT, SWITCH_OTHER_ACCOUNT }
