/*
 * Wraps the activity's fragment manager for screen navigation. navigate is the one path that
 * commits transactions: push replaces the current screen, while add stacks a new one on top. add
 * first registers a result listener under the new screen's class name, the key
 * BaseFragment.navigate sends to. pop refuses to remove the last entry and leaves closing to the
 * caller.
 */
package vng.com.sdk.internal.core.ui.base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import vng.com.sdk.internal.NavConfig

/**
 * Fragment navigation inside the SDK's host activity: every screen lives in one container, and
 * the back stack holds one entry per screen so the first screen is entry 1.
 */
class FragNavController(
    private val activity: FragmentActivity,
    @IdRes val containerId: Int
) {
    val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    /** The screen shown in the container, or null before the first one. */
    val currentFragment: Fragment?
        get() = fragmentManager.findFragmentById(containerId)

    fun backStackCount(): Int = fragmentManager.backStackEntryCount

    /**
     * Shows [fragment] in place of the current screen (kept on the back stack), or, when the
     * config asks for add mode, on top of it; a result listener is registered under the new
     * screen's class name.
     */
    fun navigate(fragment: Fragment, arguments: Bundle? = null, config: NavConfig = NavConfig()) {
        if (arguments != null) {
            // Arguments are merged into the fragment's existing ones, so keys already set survive
            // unless the new bundle has them too. The merge happens even when the transaction is
            // then skipped.
            fragment.arguments = (fragment.arguments ?: Bundle()).apply { putAll(arguments) }
        }
        // Committing now would throw after saved state or be pointless while finishing, so the
        // call is dropped silently.
        if (activity.isFinishing || fragmentManager.isStateSaved) return
        config.currentFragment = currentFragment
        // The class name is both the tag and the back-stack entry name, so two screens of one
        // class share a tag.
        val tag = fragment.javaClass.name
        val transaction = fragmentManager.beginTransaction()
        if (config.shouldAddFragment()) {
            val current = config.currentFragment
            // Add mode hides the current screen unless the config asks to keep it shown.
            if (current != null && !config.shouldShowFragment()) transaction.hide(current)
            transaction.add(containerId, fragment, tag)
        } else {
            transaction.replace(containerId, fragment, tag)
        }
        config.removeFragment?.let { transaction.remove(it) }
        // Every navigation, the first screen included, adds a back-stack entry. That is why pop
        // treats one entry as the last screen.
        transaction.addToBackStack(tag)
        // commit is asynchronous, so currentFragment and backStackCount change only once the
        // manager executes it.
        transaction.commit()
    }

    fun push(fragment: Fragment, arguments: Bundle? = null) = navigate(fragment, arguments)

    /** Adds [fragment] on top of the current screen; its result goes to [listener]. */
    fun add(fragment: Fragment, listener: FragmentResultListener? = null) {
        if (listener != null) {
            // Tied to the activity's lifecycle and keyed by class name, so a second add of the
            // same class replaces this listener.
            fragmentManager.setFragmentResultListener(fragment.javaClass.name, activity, listener)
        }
        navigate(fragment, null, NavConfig(isAddFragment = true))
    }

    /** Pops the top screen; false when it is the only one left (the caller then closes). */
    fun pop(): Boolean {
        // For example, with 2 entries the second screen is popped and the result is true; with 1
        // or 0 entries the result is false.
        if (fragmentManager.backStackEntryCount <= 1) return false
        fragmentManager.popBackStack()
        return true
    }
}
