package com.tds.bugly.proguard

/**
 * A stored report row.
 */
class ReportRecord(
    val appId: String,
    val deviceId: String,
    val appVersion: String,
    val reportType: String,
    val reportKey: String,
    val params: String,
    val createTime: Long,
)
