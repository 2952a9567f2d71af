package com.tds.bugly.proguard

/**
 * A statistics record sent under one event code, with its string parameters.
 */
class StatisticsRecord(val eventCode: String) {
    val params: MutableMap<String, String> = LinkedHashMap()

    fun put(key: String, value: String): StatisticsRecord {
        params[key] = value
        return this
    }
}
