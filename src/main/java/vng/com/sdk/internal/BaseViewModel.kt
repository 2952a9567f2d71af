/*
 * Gives each screen's view model one lifecycle for its use cases. Whatever is in useCases at the
 * time is bound to the screen's lifecycle and later released, and onCleared is the last point of
 * release.
 */
package vng.com.sdk.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import vng.com.sdk.internal.core.domain.usecases.UseCase

/**
 * Base of every SDK view model: holds the screen's use cases, binds them to the screen's
 * lifecycle (ViewModelFactory2 calls bindLifecycle, then initState) and releases them when the
 * view model is cleared.
 */
abstract class BaseViewModel(vararg usecases: UseCase<*, *, *, *>) : ViewModel(), LifecycleAware {

    /**
     * This is open and mutable. bindLifecycle and release walk the array as it is when they run,
     * so if a subclass replaces it before binding, the new use cases are the ones bound and
     * released.
     */
    open var useCases: Array<out UseCase<*, *, *, *>> = usecases

    /** How many times the screen may retry a failed load. */
    open val retryLimit: Int
        get() = DEFAULT_RETRY_LIMIT

    /** Whether the user may close the screen. */
    open fun isCancelable(): Boolean = false

    /** Restores the screen's state from its arguments/saved state; nothing by default. */
    open fun initState(savedStateHandle: SavedStateHandle) {
    }

    override fun bindLifecycle(lifecycle: Lifecycle) {
        useCases.forEach { it.bindLifecycle(lifecycle) }
    }

    override fun release() {
        useCases.forEach { it.release() }
    }

    override fun onCleared() {
        // The use cases are released before the framework's own clearing runs.
        release()
        super.onCleared()
    }

    companion object {
        /**
         * retryLimit returns this value, three retries, unless a subclass overrides it.
         */
        const val DEFAULT_RETRY_LIMIT = 3
    }
}
