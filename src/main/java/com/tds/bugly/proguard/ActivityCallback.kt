/*
 * Declares callbacks for each Activity lifecycle stage plus app-wide foreground and background
 * transitions, for an implementer to receive.
 */
package com.tds.bugly.proguard

import android.app.Activity

interface ActivityCallback {
    fun onActivityCreated(activity: Activity)
    fun onActivityStarted(activity: Activity)
    fun onActivityResumed(activity: Activity)
    fun onActivityPaused(activity: Activity)
    fun onActivityStopped(activity: Activity)
    fun onAppForeground()
    fun onAppBackground()
    fun onActivityDestroyed(activity: Activity)
}
