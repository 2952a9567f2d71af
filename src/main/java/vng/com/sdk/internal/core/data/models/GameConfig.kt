/*
 * Keeps the per-install values as mutable fields that Gson fills from the stored JSON. The ip and
 * boot info can be written only through setIpInfo and setBootInfo, while the device ids, token and
 * language have public setters. Each value is read both through a property whose JVM getter
 * carries the bare name and through a getX() function. Several of these functions (getInstanceId,
 * getIdfa, getLang) return an existing field under a second name. Denied permissions live in a
 * private map of lists that is created on the first add and only grows.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * The SDK's runtime config of this install, kept as encrypted JSON in the "sdkConfig.pb" store
 * (ConfigModule.SdkConfigStore; a fresh install reads GameConfig()): the device's ids, the
 * language, where the IP lookup places the device and the boot payload. Login, payment and
 * tracking requests read it. Not vng.com.sdk.GameConfig, the build-time config of GameConfigTask.
 *
 * Kotlin callers read each value both as a property and through its getX() function, so each
 * property's JVM getter is renamed to leave the getX() name to the function.
 */
class GameConfig {

    @SerializedName("ip_info")
    @get:JvmName("ipInfo")
    var ipInfo: IPInfo? = null
        /**
         * Private, so callers can only use setIpInfo, which takes a non-null value: callers can
         * replace the value but never clear it back to null.
         */
        private set

    @SerializedName("boot_info")
    @get:JvmName("bootInfo")
    var bootInfo: BootInfo? = null
        /**
         * Same rule as ipInfo: only setBootInfo writes it, and never with null.
         */
        private set

    /**
     * Null until something assigns it; getDeviceId and getInstanceId both return this one field.
     */
    @SerializedName("device_id")
    @get:JvmName("deviceId")
    var deviceId: String? = null

    @SerializedName("advertising_id")
    @get:JvmName("advertisingId")
    var advertisingId: String? = null

    @SerializedName("device_token")
    @get:JvmName("deviceToken")
    var deviceToken: String? = null

    @SerializedName("language")
    @get:JvmName("language")
    var language: String? = null

    /**
     * The permissions the player denied, per key (SdkKeys.DENIED_PERMISSIONS for the SDK's own
     * requests, SdkKeys.GAME_DENIED_PERMISSIONS for the game's one-time ones): PermissionStore
     * leaves them out of later requests.
     */
    @SerializedName("denied_permissions")
    private var deniedPermissions: HashMap<String, ArrayList<String>>? = null

    /** The language under the name the guest and email logins send it by. */
    val lang: String?
        @JvmName("lang") get() = language

    /** The country of the IP lookup, for which TranslateUseCase picks a language. */
    val country: String?
        get() = ipInfo?.country

    fun getIpInfo(): IPInfo? = ipInfo

    /** Stored by IpInfoExecutor once the lookup answered. */
    fun setIpInfo(value: IPInfo) {
        ipInfo = value
    }

    fun getBootInfo(): BootInfo? = bootInfo

    /** Stored by GameConfigExecutor once the boot payload arrived. */
    fun setBootInfo(value: BootInfo) {
        bootInfo = value
    }

    fun getDeviceId(): String? = deviceId

    /** The device id, which tracking sends as its instance id ("iid" and "device_id"). */
    fun getInstanceId(): String? = deviceId

    fun getAdvertisingId(): String? = advertisingId

    /** On Android the advertising id stands for the IDFA. */
    fun getIdfa(): String? = advertisingId

    fun getDeviceToken(): String? = deviceToken

    fun getLanguage(): String? = language

    /**
     * The same field as getLanguage and the lang property, under the name the login requests use.
     */
    fun getLang(): String? = language

    /** The permissions stored as denied under [key], or null when none were. */
    fun getDeniedPermissions(key: String): List<String>? = deniedPermissions?.get(key)

    /** Adds [permissions] to those stored as denied under [key] (each kept once). */
    fun addDeniedPermissions(key: String, permissions: List<String>) = apply {
        // Creates the map on first use, so a fresh config, or one read from JSON without the key,
        // still accepts adds.
        val all = deniedPermissions ?: HashMap<String, ArrayList<String>>().also { deniedPermissions = it }
        // getOrPut leaves an entry even when permissions is empty; getDeniedPermissions(key) then
        // returns an empty list rather than null.
        val stored = all.getOrPut(key) { ArrayList() }
        // Keeps the first-seen order and skips repeats: stored [A] plus [A, B, B] gives [A, B].
        permissions.forEach { if (it !in stored) stored.add(it) }
    }
}
