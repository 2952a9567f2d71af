package vng.com.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.internal.core.helper.extensions.isEmptyText

/**
 * When an encrypted store is injected, reads and writes go to it, and each getter moves any value
 * still held in the plain file into it on first access.
 */
@Singleton
class PreferenceStore @Inject constructor(
    @DataQualifier context: Context,
    @InjectQualifier prefName: String,
    @EncryptedPrefs encryptSharedPreferences: SharedPreferences?,
    @InjectionQualifier needEncryptPref: Boolean,

    ) {
    private val preferencesOrigin = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    /**
     * Without an encrypted store, both fields point to the same plain file and the migration
     * branches are skipped.
     */
    private val preferences = encryptSharedPreferences ?: preferencesOrigin
    private val listeners = arrayListOf<SharedPreferences.OnSharedPreferenceChangeListener>()
    private val needEncrypt = needEncryptPref

    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // Skips duplicates, so each listener is registered with the store at most once.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners.remove(listener)
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Retrieve a Integer value from sharedPreferences,
     * when @preferences has been switched to EncryptSharedPreferences, found the pref from @preferencesOrigin then save the key-value into @preferences and delete old key-value
     */
    fun getInteger(key: String, defaultValue: Int = 0): Int? {
        // A value left in the plain file replaces the one in the active store, then put removes
        // the plain copy.
        if (preferences != preferencesOrigin) {
            if (preferencesOrigin.contains(key)) {
                put(key, preferencesOrigin.getInt(key, defaultValue))
            }
        }
        // Returns null when the key is absent, unlike getInt, which falls back to the default.
        return if (preferences.contains(key)) preferences.getInt(key, defaultValue) else null
    }

    /**
     * Write data to sharedPreferences with its [key] and [data]
     */
    fun put(key: String, data: Any?) {
        Logger.log(message = "save: $key")
        // Any write first clears the plain copy of the key, so an old value there cannot later be
        // migrated over the new one.
        if (preferences != preferencesOrigin) {
            if (preferencesOrigin.contains(key)) {
                with(preferencesOrigin.edit()) {
                    remove(key)
                    apply()
                }
            }
        }
        // A null value or empty text deletes the key instead of storing it.
        if (data == null || data is String && data.isEmptyText()) {
            with(preferences.edit()) {
                remove(key)
                apply()
            }
            return
        }
        when (data) {
            is Int -> {
                with(preferences.edit()) {
                    putInt(key, data)
                    apply()
                }
            }

            is Long -> {
                with(preferences.edit()) {
                    putLong(key, data)
                    apply()
                }
            }

            is Float -> {
                with(preferences.edit()) {
                    putFloat(key, data)
                    apply()
                }
            }

            is Double -> {
                with(preferences.edit()) {
                    // Only support Float
                    putFloat(key, data.toFloat())
                    apply()
                }
            }

            is String -> {
                with(preferences.edit()) {
                    putString(key, data)
                    apply()
                }
            }

            is Boolean -> {
                with(preferences.edit()) {
                    putBoolean(key, data)
                    apply()
                }
            }

            is Set<*> -> {
                // A set holding any non-String element is neither written nor removed, but the
                // plain copy was already cleared above.
                if (data.all { it is String }) {
                    // Convert the Set<Any> to Set<String>
                    val stringSet = data as Set<String>
                    with(preferences.edit()) {
                        putStringSet(key, stringSet)
                        apply()
                    }
                }
            }

            else -> {
                with(preferences.edit()) {
                    // Any other type is stored as Gson JSON, which the getObject methods read
                    // back.
                    putString(key, GsonHelper.toJson(data))
                    apply()
                }
            }
        }
    }

    /**
     * Get Int value from preference, if not exist, return defValue
     *
     * @param key key to query
     * @param defaultValue value returns if key not exist
     */
    fun getInt(key: String, defaultValue: Int = 0): Int {
        if (preferences != preferencesOrigin) {
            if (preferencesOrigin.contains(key)) {
                put(key, preferencesOrigin.getInt(key, defaultValue))
            }
        }
        return preferences.getInt(key, defaultValue)
    }

    /**
     * Get Long value from preference, if not exist, return defValue
     *
     * @param key key to query
     * @param defaultValue value returns if key not exist
     */
    fun getLong(key: String, defaultValue: Long = 0L): Long {
        if (preferences != preferencesOrigin) {
            if (preferencesOrigin.contains(key)) {
                put(key, preferencesOrigin.getLong(key, defaultValue))
            }
        }
        return preferences.getLong(key, defaultValue)
    }

    /**
     * Get Float value from preference, if not exist, return defValue
     *
     * @param key to query
     * @param defaultValue value returns if key not exist
     */
    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        if (preferences != preferencesOrigin) {
            if (preferencesOrigin.contains(key)) {
                put(key, preferencesOrigin.getFloat(key, defaultValue))
            }
        }
        return preferences.getFloat(key, defaultValue)
    }

    /**
     * Get Double value from preference, if not exist, return defValue
     *
     * @param key to query
     * @param defaultValue value returns if key not exist
     */
    fun getDouble(key: String, defaultValue: Double = 0.0): Double {
        if (preferences != preferencesOrigin) {
            if (preferencesOrigin.contains(key)) {
                // Doubles are migrated and read as Float, matching how put stores them.
                put(key, preferencesOrigin.getFloat(key, defaultValue.toFloat()))
            }
        }
        return preferences.getFloat(key, defaultValue.toFloat()).toDouble()
    }

    /**
     * Get Boolean value from preference, if not exist, return defValue
     *
     * @param key to query
     * @param defaultValue value returns if key not exist
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        if (preferences != preferencesOrigin) {
            if (preferencesOrigin.contains(key)) {
                put(key, preferencesOrigin.getBoolean(key, defaultValue))
            }
        }
        return preferences.getBoolean(key, defaultValue)
    }

    /**
     * Get String value from preference, if not exist, return defValue
     *
     * @param key to query
     * @param defaultValue value returns if key not exist
     */
    fun getString(key: String, defaultValue: String? = null): String? {
        if (preferences != preferencesOrigin) {
            if (preferencesOrigin.contains(key)) {
                put(key, preferencesOrigin.getString(key, defaultValue))
            }
        }
        return preferences.getString(key, defaultValue)
    }

    /**
     * Get StringSet value from preference, if not exist, return defValue
     *
     * @param key to query
     * @param defaultValue value returns if key not exist
     */
    fun getStringSet(key: String, defaultValue: Set<String>? = null): Set<String>? {
        if (preferences != preferencesOrigin) {
            if (preferencesOrigin.contains(key)) {
                put(key, preferencesOrigin.getStringSet(key, defaultValue))
            }
        }
        return preferences.getStringSet(key, defaultValue)
    }

    /**
     * Get an object parsed from the JSON stored in preference, if not exist, return null
     *
     * @param key to query
     * @param clazz class of the object
     */
    fun <T> getObject(key: String, clazz: Class<T>): T? {
        if (preferences != preferencesOrigin) {
            if (preferencesOrigin.contains(key)) {
                val string = preferencesOrigin.getString(key, null)
                // The plain JSON is parsed and passed to put, which stores it again as JSON in the
                // active store.
                put(key, string?.let { GsonHelper.fromJson(it, clazz) })
            }
        }
        // Goes through getString, which can run migration again, but put has already removed the
        // plain copy by this point.
        return getString(key)?.let { GsonHelper.fromJson(it, clazz) }
    }

    /**
     * Get an object parsed from the JSON stored in preference, if not exist, return null
     *
     * @param key to query
     * @param typeOfT type of the object
     */
    fun <T> getObject(key: String, typeOfT: Type): T? {
        if (preferences != preferencesOrigin) {
            if (preferencesOrigin.contains(key)) {
                val string = preferencesOrigin.getString(key, null)
                put(key, string?.let { GsonHelper.fromJsonWithType<T>(it, typeOfT) })
            }
        }
        return getString(key)?.let { GsonHelper.fromJsonWithType(it, typeOfT) }
    }

    /**
     * Remove an objects from preferences
     */
    fun remove(key: String) {
        // Deletes the key from both stores, so no stale plain copy remains for migration.
        with(preferencesOrigin.edit()) {
            remove(key)
            apply()
        }
        with(preferences.edit()) {
            remove(key)
            apply()
        }
        // In encrypted mode, every registered listener is called directly with the key after
        // removal.
        if (needEncrypt) {
            listeners.forEach {
                it.onSharedPreferenceChanged(preferences, key)
            }
        }
    }
}
