package vng.com.sdk.internal.core.data.models

/**
 * The "appsflyer" section of the boot payload (BootInfoResponse): the server's AppsFlyer settings. Nothing in the
 * SDK reads its fields, so it declares none and Gson skips the section's keys.
 */
class Appsflyer
