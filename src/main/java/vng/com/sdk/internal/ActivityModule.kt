/*
 * Dagger module that derives two activity-bound objects from the FragmentActivity bound in the
 * graph. The provider methods are unscoped and read the activity on each provision, so the objects
 * belong to that one activity.
 */
package vng.com.sdk.internal

import androidx.activity.result.ActivityResultRegistry
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dagger.Module
import dagger.Provides

/**
 * What an SDK activity's component reads from the activity itself: the fragment manager its
 * screens and dialogs are shown with, and the registry its permission and sign-in results come
 * back through.
 */
@Module
class ActivityModule {

    /**
     * Returns the support fragment manager, not the framework one.
     */
    @Provides
    fun fragmentManager(activity: FragmentActivity): FragmentManager = activity.supportFragmentManager

    @Provides
    fun activityResultRegistry(activity: FragmentActivity): ActivityResultRegistry =
        activity.activityResultRegistry
}
