package vng.com.sdk.internal.core.data.models

/**
 * The "local_push" section of the boot payload (BootInfoResponse): the server's local notifications. Nothing in the
 * SDK reads its fields, so it declares none and Gson skips the section's keys.
 */
class LocalPush
