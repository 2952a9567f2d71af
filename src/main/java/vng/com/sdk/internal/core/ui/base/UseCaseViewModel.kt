/*
 * Adds a one-way loaded flag to the shared use-case view model. markLoading sets it to true and
 * nothing sets it back, while screens read it through the read-only isLoaded flow.
 */
package vng.com.sdk.internal.core.ui.base

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import vng.com.sdk.internal.core.domain.usecases.UseCase

/**
 * View model of an SDK screen: the flat [vng.com.sdk.internal.UseCaseViewModel] (use cases bound
 * to the screen's lifecycle, state restored from the arguments) plus a flag that tells the screen
 * there is nothing (more) to load, e.g. a payment screen opened without a payment.
 */
abstract class UseCaseViewModel internal constructor(vararg usecases: UseCase<*, *, *, *>) :
    vng.com.sdk.internal.UseCaseViewModel(*usecases) {

    /**
     * Starts false. A StateFlow does not emit a value equal to its current one, so repeated
     * markLoading calls emit nothing new.
     */
    private val loaded = MutableStateFlow(false)
    val isLoaded: StateFlow<Boolean> = loaded.asStateFlow()

    /** Marks the loading as ended with nothing left to run. */
    fun markLoading() {
        loaded.value = true
    }
}
