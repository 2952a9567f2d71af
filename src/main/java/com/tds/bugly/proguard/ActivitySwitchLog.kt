/*
 * Keeps the latest 30 activity switch messages in a fixed ring buffer, each prefixed with a
 * millisecond timestamp formatted in the default locale.
 */
package com.tds.bugly.proguard

import android.text.TextUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class ActivitySwitchLog {

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    /**
     * Slots start empty; once 30 entries exist, each new one overwrites the oldest.
     */
    val entries: Array<String> = Array(30) { "" }
    var logIndex = 0

    fun recordActivitySwitch(activityClassName: String, action: String) {
        val timePrefix = timeFormat.format(Date())
        addEntry(
            if (TextUtils.isEmpty(activityClassName)) "$timePrefix app switch to $action"
            else "$timePrefix $activityClassName $action"
        )
    }

    private fun addEntry(entry: String) {
        // Slot is logIndex modulo 30, e.g. the 31st entry (index 30) lands in slot 0.
        entries[logIndex % entries.size] = entry
        logIndex++
        if (logIndex < 0) {
            logIndex = logIndex % entries.size + entries.size
        }
    }
}
