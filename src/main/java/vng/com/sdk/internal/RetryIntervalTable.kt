/*
 * Looks up a retry wait by counter: 0 to 9 give 30, 10 gives 3 * 60 * 60 = 10800, and any other
 * counter gives -1.
 */
package vng.com.sdk.internal

object RetryIntervalTable {
    private val retryIntervals = hashMapOf(
        0 to 30L,
        1 to 30L,
        2 to 30L,
        3 to 30L,
        4 to 30L,
        5 to 30L,
        6 to 30L,
        7 to 30L,
        8 to 30L,
        9 to 30L,
        10 to 60 * 60 * 3L
    )

    fun getRetryInterval(counter: Int) = retryIntervals[counter] ?: -1L

    /**
     * Returns 11, the number of counters that have an interval.
     */
    fun getIntervalCount() = retryIntervals.size
}
