/*
 * A subclass overrides only the on* hooks it needs and adds getObserver() to a Lifecycle.
 */
package vng.com.sdk.internal.core.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver

/**
 * Something that follows the lifecycle of the screen it works for: [getObserver] (always the same
 * observer, so it can be removed again) turns the lifecycle's events into the on* calls.
 */
abstract class PassLifecycleListener {

    /**
     * Built once per instance in a field, so every getObserver() call returns the same object,
     * which removeObserver needs.
     */
    private val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> Unit
        }
    }

    fun getObserver(): LifecycleObserver = observer

    /**
     * Each hook does nothing by default.
     */
    open fun onCreate() {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onDestroy() {}
}
