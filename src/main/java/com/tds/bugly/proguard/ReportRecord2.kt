package com.tds.bugly.proguard

/**
 * A statistics record sent under one event code, with its string parameters.
 */
class ReportRecord2(val eventCode: String) {
    val params: MutableMap<String, String> = LinkedHashMap()

    fun put(key: String, value: String): ReportRecord2 {
        params[key] = value
        return this
    }
}
