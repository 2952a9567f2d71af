/*
 * Supplies a screen's saved-state owner, default arguments, lifecycle and context to the fragment
 * component, which builds the view model factory from them. The secondary constructors derive all
 * three stored values from a fragment or an activity. The fragment constructor must run while the
 * fragment is attached, since requireContext throws IllegalStateException otherwise.
 */
package vng.com.sdk.internal

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistryOwner
import dagger.Module
import dagger.Provides

/**
 * The values of the screen a fragment component injects (FragmentComponent, MainSubcomponent):
 * the owner of its saved state and lifecycle (the fragment or the activity), the arguments its
 * view models start from, and its context. The view model factory is built from them.
 */
@Module
class FragmentModule(
    private val owner: SavedStateRegistryOwner,
    private val defaultArgs: Bundle?,
    private val context: Context
) {
    /** A fragment's module: its arguments and the context of the activity it is attached to. */
    constructor(fragment: Fragment) : this(fragment, fragment.arguments, fragment.requireContext())

    /** An activity's module: the extras of the intent that started it. */
    constructor(activity: FragmentActivity) : this(activity, activity.intent?.extras, activity)

    @Provides
    fun savedStateOwner(): SavedStateRegistryOwner = owner

    /**
     * Null when the fragment has no arguments, or when the activity's intent is null or carries no
     * extras.
     */
    @Provides
    fun defaultArgs(): Bundle? = defaultArgs

    /**
     * Read from the owner on every call rather than stored, so it always reflects the owner given
     * at construction.
     */
    @Provides
    fun lifecycle(): Lifecycle = owner.lifecycle

    @Provides
    fun context(): Context = context
}
