/*
 * Actions a login request can take, from auto-login to account switching.
 */
package vng.com.sdk.internal

enum class LoginAction { AUTO_LOGIN, PLAY_AS_GUEST, SHOW_CHANNEL, SHOW_CHANNEL_INTERNAL, SHOW_FORM, BIND_ACCOUNT, SWITCH_ACCOUNT }
