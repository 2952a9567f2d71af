/*
 * Holds options for a fragment navigation step and derives from them whether the fragment is added
 * and whether it is shown.
 */
package vng.com.sdk.internal

import android.view.View
import androidx.fragment.app.Fragment
import vng.com.sdk.internal.core.helper.nav.FragmentResult

data class NavConfig(
    val fragmentResult: FragmentResult? = null,
    val removeFragment: Fragment? = null,
    private val isAddFragment: Boolean = false,
    private val isHideFragment: Boolean = true
) {
    var currentFragment: Fragment? = null

    fun shouldAddFragment(): Boolean {
        // A non-null fragmentResult forces adding even when isAddFragment is false.
        return isAddFragment || fragmentResult != null
    }

    fun shouldShowFragment(): Boolean {
        return if (shouldAddFragment()) {
            return if (isHideFragment) {
                true
            } else {
                // With hiding off, shows only if currentFragment's view is already visible; a null
                // fragment or view gives false.
                currentFragment?.view?.visibility == View.VISIBLE
            }
        } else {
            false
        }
    }
}
