/*
 * Output sink receiving a log level and one or more message strings.
 */
package com.tds.bugly.proguard

interface LogWriter {
    fun print(level: LogLevel, vararg format: String)
}
