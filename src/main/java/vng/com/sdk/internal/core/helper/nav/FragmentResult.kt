/*
 * A single-method callback, declared as a fun interface so Kotlin callers can pass a lambda.
 */
package vng.com.sdk.internal.core.helper.nav

import android.os.Bundle

/**
 * Gets what a fragment added for a result (NavConfig.fragmentResult) hands back when it closes:
 * its result bundle, or null when it was closed without one (back, cancel).
 */
fun interface FragmentResult {
    fun onFragmentResult(result: Bundle?)
}
