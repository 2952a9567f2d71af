package vng.com.sdk.internal.core.data.models

/**
 * The "notify" section of the boot payload (BootInfoResponse): the server's notice. Nothing in the
 * SDK reads its fields, so it declares none and Gson skips the section's keys.
 */
class Notify
