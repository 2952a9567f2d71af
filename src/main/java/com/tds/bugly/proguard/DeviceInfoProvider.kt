/*
 * Returns the saved random UUID, or on the first call creates one, saves it and returns it. The
 * same id comes back on later calls until the app's data is cleared.
 */
package com.tds.bugly.proguard

import android.content.Context
import java.util.UUID

/**
 * A stable id for this install: made once and kept in the library's preferences.
 */
object DeviceInfoProvider {
    private const val PREFS = "rmonitor_device"
    private const val KEY = "device_id"

    @JvmStatic
    @Synchronized
    fun getDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        // apply writes to disk asynchronously but updates the in-memory preferences at once.
        // Together with @Synchronized, this means a second caller in this process sees the saved
        // id instead of making another.
        prefs.edit().putString(KEY, id).apply()
        return id
    }
}
