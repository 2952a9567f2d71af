package vng.com.sdk.internal

/**
 * How an SDK dialog frames itself: NORMAL is the plain dialog background, ACCOUNT the account
 * dialog background (see SdkDialogView.setMode); FULLSCREEN keeps the background as it is.
 */
enum class DialogMode { NORMAL, ACCOUNT, FULLSCREEN }
