package vng.com.sdk.internal.core.data.models

/**
 * The "bann" section of the boot payload (BootInfoResponse): the server's ban notice. Nothing in the
 * SDK reads its fields, so it declares none and Gson skips the section's keys.
 */
class Bann
