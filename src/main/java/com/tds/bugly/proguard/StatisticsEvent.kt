/*
 * Holds mutable report tallies for one base type and subtype pair: counts and sums for successes,
 * failures, discards and expirations, all starting at zero.
 */
package com.tds.bugly.proguard

class StatisticsEvent(val baseType: String, val subType: String) {
    private val eventCode = "RMRecordReport"

    /**
     * Every instance builds its own record from the same fixed event code.
     */
    val report = StatisticsRecord(eventCode)
    var discardCount = 0
    var failCount = 0
    var succCount = 0
    var succContentLengthSum = 0
    var failContentLengthSum = 0
    var succCostSum = 0
    var failCostSum = 0
    var expiredCount = 0

    override fun toString(): String {
        // The private event code appears here alongside the public counters.
        return "StatisticsEvent(baseType='$baseType', subType='$subType', eventCode='$eventCode'," +
            " discardCount=$discardCount, failCount=$failCount, succCount=$succCount," +
            " succContentLengthSum=$succContentLengthSum, failContentLengthSum=$failContentLengthSum," +
            " succCostSum=$succCostSum, failCostSum=$failCostSum, expiredCount=$expiredCount, )"
    }
}
