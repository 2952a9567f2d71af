/*
 * An SQLite helper for the single report_data table at schema version 1. Android creates the table
 * on the first open. insert stores one ReportRecord, and count counts the rows of one report type.
 * AppContext builds one instance per init.
 */
package com.tds.bugly.proguard

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The report table of the library's database.
 */
class ReportDao(context: Context) : SQLiteOpenHelper(context, "rmonitor_report.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE report_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_id TEXT, " +
                "device_id TEXT, app_version TEXT, report_type TEXT, report_key TEXT, params TEXT, " +
                "create_time INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change drops the table, with every stored report, before recreating it.
        db.execSQL("DROP TABLE IF EXISTS report_data")
        onCreate(db)
    }

    /**
     * Stores the record and returns its row id; when the insert fails, returns what [onFail] gives.
     */
    fun insert(record: ReportRecord, onFail: () -> Int): Int {
        val values = ContentValues().apply {
            put("app_id", record.appId)
            put("device_id", record.deviceId)
            put("app_version", record.appVersion)
            put("report_type", record.reportType)
            put("report_key", record.reportKey)
            put("params", record.params)
            put("create_time", record.createTime)
        }
        return try {
            // SQLiteDatabase.insert returns -1 on failure instead of throwing. The catch below
            // covers exceptions such as failing to open the database.
            val id = writableDatabase.insert("report_data", null, values)
            if (id < 0) onFail() else id.toInt()
        } catch (e: Exception) {
            // Both failure paths end in onFail, so the caller decides what a failed insert
            // returns.
            LogHolder.logger.exception("RMonitor_report", e)
            onFail()
        }
    }

    fun count(reportType: String): Int {
        // use closes the cursor even though the lambda returns early, and a result with no row
        // gives 0.
        readableDatabase.rawQuery(
            "SELECT COUNT(*) FROM report_data WHERE report_type = ?", arrayOf(reportType)
        ).use { cursor -> return if (cursor.moveToFirst()) cursor.getInt(0) else 0 }
    }
}
