/*
 * Base for network requests that are equal when their subclass-defined parameters match and their
 * request times lie within five minutes of each other.
 */
package vng.com.sdk.internal

import kotlin.math.abs

abstract class TimedRequest<P : Any> : BaseNetworkConfig<P>() {

    var requestTime = 0L

    // Equal only when the requests match and were made at most five minutes apart.
    override fun equals(other: Any?): Boolean {
        val isSameRequestType = other is TimedRequest<*>
        val isSameRequest = isSameRequestType && isSameRequest(other)
        // Example: times 0 and 300000 ms count as the same time, but 300001 does not; both checks
        // always run so the debug log reports each.
        val isSameRequestTime = isSameRequestType && abs(other.requestTime - requestTime) <= 5 * 60 * 1000L
        Logger.d(
            message = "${javaClass.simpleName}\n\t${if (isSameRequest) "same" else "diff"} request\n\t${if (isSameRequestTime) "same" else "diff"} request time"
        )
        return isSameRequest && isSameRequestTime
    }

    abstract fun isSameRequest(other: TimedRequest<*>): Boolean

    /**
     * Each subclass must supply its own hashCode alongside equals.
     */
    abstract override fun hashCode(): Int

}
