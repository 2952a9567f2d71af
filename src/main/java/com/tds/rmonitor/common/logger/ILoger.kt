/*
 * Declares a logger contract of five methods, each taking any number of strings.
 */
package com.tds.rmonitor.common.logger

interface ILoger {
    fun i(vararg args: String)
    fun d(vararg args: String)
    fun w(vararg args: String)
    fun e(vararg args: String)
    fun v(vararg args: String)
}
