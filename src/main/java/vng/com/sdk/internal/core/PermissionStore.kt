/*
 * Decides which runtime permissions still need asking and records the ones the player denied in
 * the game config. filterPermissions reads the stored denials through getDeniedPermissions and
 * checks each against the system's grant state. saveDeniedPermissions writes new denials back
 * through the config store, so the next filterPermissions call skips them. PassPermission maps a
 * permission string to whether a denial of it is kept, and getPassPermission is the lookup into
 * it.
 */
package vng.com.sdk.internal.core

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.extensions.updateData

/**
 * What the player answered to the permission requests (PermissionUseCase): the permissions denied
 * are kept in the game config, per key (SdkKeys.DENIED_PERMISSIONS for the SDK's own requests,
 * SdkKeys.GAME_DENIED_PERMISSIONS for the game's one-time ones), and left out of later requests.
 */
internal object PermissionStore {

    /** The permissions stored as denied under [key] in [gameConfig], or null when none were. */
    fun getDeniedPermissions(key: String, gameConfig: GameConfig): List<String>? =
        gameConfig.getDeniedPermissions(key)

    /**
     * The [permissions] still to ask for: those not granted yet and not stored as denied by the
     * SDK's own requests, each once, in the order given.
     */
    fun filterPermissions(context: Context, permissions: List<String>, gameConfig: GameConfig): MutableList<String> {
        // Only the SDK's own denial list is consulted, not the game's one. A missing list counts
        // as empty, so nothing is excluded.
        val denied = getDeniedPermissions(SdkKeys.DENIED_PERMISSIONS, gameConfig).orEmpty()
        // distinct keeps the first occurrence, so order survives: given [POST_NOTIFICATIONS,
        // READ_PHONE_STATE, POST_NOTIFICATIONS] with READ_PHONE_STATE stored as denied, the result
        // is [POST_NOTIFICATIONS], provided that permission is not granted yet.
        return permissions.distinct().filter { permission ->
            ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED &&
                permission !in denied
        }.toMutableList()
    }

    /** The SDK's own description of [permission], or null when the SDK does not ask for it itself. */
    fun getPassPermission(permission: String): PassPermission? = PassPermission.of(permission)

    /** Adds [permissions] to those stored as denied under [key]; the write is done on return. */
    suspend fun saveDeniedPermissions(permissions: List<String>, key: String = SdkKeys.DENIED_PERMISSIONS) {
        // An empty list returns before touching the store, so no write happens for nothing.
        if (permissions.isEmpty()) return
        // Writes through PassManager.instance's own config, not one the caller passes in, so
        // PassManager must be set up first.
        PassManager.instance.gameConfig.updateData { it.addDeniedPermissions(key, permissions) }
    }
}

/**
 * The permissions the SDK asks for itself. A persistent one, once denied, is remembered and not
 * asked again (the player can still grant it in the settings); a denial of one that is not
 * persistent is forgotten, so the feature that needs it asks again the next time it is used.
 */
internal enum class PassPermission(val permission: String, val isPersistent: Boolean) {
    /** Push notifications (Android 13+): asked once at start. */
    POST_NOTIFICATIONS("android.permission.POST_NOTIFICATIONS", true),

    /** The device id the SDK's logs carry: asked once at start. */
    READ_PHONE_STATE("android.permission.READ_PHONE_STATE", true),

    /** Saving shared images on older devices: asked once. */
    WRITE_EXTERNAL_STORAGE("android.permission.WRITE_EXTERNAL_STORAGE", true),

    /** Voice chat: asked each time the player opens the microphone. */
    RECORD_AUDIO("android.permission.RECORD_AUDIO", false),

    /** Voice chat through a Bluetooth headset: asked with the microphone. */
    BLUETOOTH_CONNECT("android.permission.BLUETOOTH_CONNECT", false);

    companion object {
        /**
         * An exact, case-sensitive match against the five entries. Any string not listed,
         * including a game's own permission, gives null.
         */
        fun of(permission: String): PassPermission? = values().firstOrNull { it.permission == permission }
    }
}
