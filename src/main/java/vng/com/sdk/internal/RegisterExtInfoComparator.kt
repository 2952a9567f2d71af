/*
 * Orders RegisterExtInfo entries ascending by indexValue, using compareValues, which puts null
 * values before any non-null value.
 */
package vng.com.sdk.internal

import kotlin.comparisons.compareValues
import vng.com.sdk.internal.core.data.models.RegisterExtInfo

class RegisterExtInfoComparator : Comparator<RegisterExtInfo> {
    override fun compare(o: RegisterExtInfo, o1: RegisterExtInfo): Int {
        return compareValues(o.indexValue, o1.indexValue)
    }
}
