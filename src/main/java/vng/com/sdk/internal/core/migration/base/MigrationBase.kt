/*
 * Drives a one-time move of legacy account records. Subclasses name the legacy keys and do the
 * moving in migrateAccounts, and this class decides whether to run and records that it ran. The
 * store fields are lateinit, so a subclass that uses them needs them injected before migrate is
 * called. The migrated flag is written only after migrateAccounts returns, so an exception there
 * leaves the flag unset and the move is tried again on a later call.
 */
package vng.com.sdk.internal.core.migration.base

import android.content.Context
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.PaymentConfig
import vng.com.sdk.internal.PreferenceStore
import vng.com.sdk.internal.TrackingConfig
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.ZaloConfig
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer

/**
 * Moves the accounts an older SDK kept in the "GTSDK" preferences (one JSON record per login
 * channel key) into the SDK's own user records, once per install: [migrate] runs
 * [migrateAccounts] over [getChannelNames] when [needsMigration], then marks the install migrated.
 * The stores are injected by the object graph's migration component.
 */
abstract class MigrationBase(
    private val pref: PreferenceStore,
    protected val context: Context,
    protected val needEncryptPref: Boolean,
) {
    lateinit var userConfig: SecureDataStoreSerializer<UserConfig>
    lateinit var models: SecureDataStoreSerializer<GameConfig>
    lateinit var zaloConfig: SecureDataStoreSerializer<ZaloConfig>
    lateinit var trackingConfig: SecureDataStoreSerializer<TrackingConfig>
    lateinit var paymentConfig: SecureDataStoreSerializer<PaymentConfig>

    /** Reads one legacy record; [type] is the index of its key in [getChannelNames]. */
    abstract fun parseUserInfo(data: String, type: Int): UserInfo?

    /** The legacy record keys, indexed by the login type they held. */
    abstract fun getChannelNames(): Array<String>

    abstract fun migrateAccounts(listType: Array<String>)

    /** The preferences as they were written in plain. */
    protected fun preferenceStore(): PreferenceStore = pref

    /**
     * The preferences through their encrypted copy: with encryption on, [PreferenceStore] reads the
     * encrypted file first and moves what is still plain into it.
     */
    protected fun encryptedPreferenceStore(): PreferenceStore = pref

    /** The key under which the older SDK kept the unsecured user id. */
    protected fun passKey(): String = PASS_KEY

    /**
     * True only while the flag is unset and at least one channel key still holds a value. An
     * install with no legacy records is never marked migrated and is checked again on each call.
     */
    fun needsMigration(): Boolean =
        !pref.getBoolean(MIGRATED_KEY) && getChannelNames().any { pref.getString(it, null) != null }

    /** Migrates when needed, then calls [callback] in every case. */
    fun migrate(callback: () -> Unit) {
        if (needsMigration()) {
            migrateAccounts(getChannelNames())
            pref.put(MIGRATED_KEY, true)
        }
        // Runs whether or not anything was migrated. An exception from migrateAccounts skips it.
        callback()
    }

    companion object {
        private const val MIGRATED_KEY = "pass_legacy_users_migrated"
        private const val PASS_KEY = "PASS_KEY"
    }
}
