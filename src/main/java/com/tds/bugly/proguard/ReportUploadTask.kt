/*
 * Runnable that stores one report as a ReportRecord through the report DAO, tagged with app id,
 * device id, app version and current time.
 */
package com.tds.bugly.proguard

import android.content.Context

class ReportUploadTask internal constructor(private val reportData: ReportData) : Runnable {

    override fun run() {
        val currentTimeMillis = System.currentTimeMillis()
        val appLifeHouseKeeper = AppContext.appLifeHouseKeeper
        val reportDao = appLifeHouseKeeper?.reportDao
        // If the DAO is absent or insert yields null, recordId keeps its current value.
        reportData.recordId = reportDao?.insert(
            ReportRecord(
                AppContext.appConfig.appId,
                DeviceInfoProvider.getDeviceId(AppContext.context as Context),
                AppContext.appConfig.appVersion,
                reportData.reportType,
                reportData.reportKey,
                reportData.params.toString(),
                currentTimeMillis,
            )
        ) { 0 } ?: reportData.recordId
    }
}
