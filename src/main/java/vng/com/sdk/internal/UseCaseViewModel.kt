/*
 * Abstract BaseViewModel that keeps the given use cases in its overridden useCases property.
 */
package vng.com.sdk.internal

import androidx.lifecycle.SavedStateHandle
import vng.com.sdk.internal.core.domain.usecases.UseCase

abstract class UseCaseViewModel(vararg usecases: UseCase<*, *, *, *>) : BaseViewModel(*usecases) {
    override var useCases: Array<out UseCase<*, *, *, *>> = usecases


    /**
     * Empty body, so subclasses needing saved state must override it.
     */
    override fun initState(savedStateHandle: SavedStateHandle) {

    }
}
