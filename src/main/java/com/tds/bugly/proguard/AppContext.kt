/*
 * A process-wide holder filled by init. Other code reads context, appConfig and appLifeHouseKeeper
 * from here. context and the keeper stay null until init runs.
 */
package com.tds.bugly.proguard

import android.content.Context

/**
 * What the app tells the library at start: its context, its config and, once started, the
 * keeper of the app-lifetime objects (the report database).
 */
object AppContext {

    class AppConfig(var appId: String = "", var appVersion: String = "")

    class AppLifeHouseKeeper(context: Context) {
        val reportDao: ReportDao = ReportDao(context)
    }

    @JvmField
    var context: Context? = null

    @JvmField
    var appConfig: AppConfig = AppConfig()

    @JvmField
    var appLifeHouseKeeper: AppLifeHouseKeeper? = null

    @JvmStatic
    fun init(context: Context, appId: String, appVersion: String) {
        // Keeps the application context when there is one, so no activity is held for the life of
        // the process.
        val app = context.applicationContext ?: context
        this.context = app
        appConfig = AppConfig(appId, appVersion)
        // Every call to init builds a new keeper, and with it a new ReportDao.
        appLifeHouseKeeper = AppLifeHouseKeeper(app)
    }
}
