/*
 * Keeps the app's live activities from the lifecycle callbacks in two pieces of state: a list of
 * weak references in the order they were first tracked, and the one resumed now. getActivity
 * prefers the resumed activity unless it is finishing, and otherwise scans the list from its
 * newest end. The list is changed only in synchronized methods. resumed is set and cleared by the
 * lifecycle callbacks, which Android runs on the main thread.
 */
package vng.com.sdk.internal.core.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Knows the activities of the app that are alive, through the application's lifecycle callbacks
 * (registered when it is made): the resumed one, and the newest one still open. It keeps them
 * weakly, so it never holds a closed activity.
 */
@Singleton
open class ActivityProvider @Inject constructor(context: Context) : Application.ActivityLifecycleCallbacks {

    /**
     * Kept in insertion order, so the last entry is the most recently tracked activity.
     */
    private val activities = ArrayList<WeakReference<Activity>>()
    private var resumed: WeakReference<Activity>? = null

    /**
     * If the application context is not an Application, no callbacks are registered, and only
     * explicit track() calls fill the list.
     */
    init {
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    /** The resumed activity, or else the newest one still open; null when none is. */
    fun getActivity(): Activity? = resumed?.get()?.takeUnless { it.isFinishing } ?: getTopActivity()

    /** The same as [getActivity]. */
    val currentActivity: Activity?
        get() = getActivity()

    /** The newest activity that is open and not finishing, or null. */
    @Synchronized
    fun getTopActivity(): Activity? {
        // Cleared references are dropped before the scan, so the list does not grow with collected
        // activities.
        activities.removeAll { it.get() == null }
        // Scans newest first, skipping cleared and finishing activities; asReversed is a view, not
        // a copy.
        return activities.asReversed().firstNotNullOfOrNull { ref -> ref.get()?.takeUnless { it.isFinishing } }
    }

    /** Starts tracking [activity] (for one created before this provider was). */
    @Synchronized
    fun track(activity: Activity) {
        // Duplicates are checked by identity, so the started and resumed callbacks after created
        // do not add the activity again, and it keeps its first position.
        if (activities.none { it.get() === activity }) activities.add(WeakReference(activity))
    }

    @Synchronized
    private fun forget(activity: Activity) {
        // Also prunes every cleared reference while removing the destroyed activity.
        activities.removeAll { it.get() == null || it.get() === activity }
        if (resumed?.get() === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = track(activity)

    override fun onActivityStarted(activity: Activity) = track(activity)

    override fun onActivityResumed(activity: Activity) {
        track(activity)
        // Tracked before it becomes the resumed one, so getTopActivity can still find it after it
        // pauses.
        resumed = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Cleared only when the paused activity is the one held, so a late pause cannot clear a
        // different, newer activity.
        if (resumed?.get() === activity) resumed = null
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) = forget(activity)
}
