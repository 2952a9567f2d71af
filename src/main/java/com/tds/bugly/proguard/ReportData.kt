/*
 * Holds one report; each instance gets its own empty JSONObject unless params are given, and
 * recordId stays 0 until something assigns it.
 */
package com.tds.bugly.proguard

import org.json.JSONObject

/**
 * One report waiting to be stored: its type, key and JSON parameters. recordId is the row id once
 * it is stored (0 before).
 */
class ReportData(
    val reportType: String,
    val reportKey: String,
    val params: JSONObject = JSONObject(),
) {
    var recordId: Int = 0
}
