package vng.com.sdk.internal

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import javax.inject.Inject
import javax.inject.Provider

import vng.com.sdk.internal.core.helper.extensions.logError

class ViewModelFactory2 @Inject constructor(
    private val creators: Map<Class<out BaseViewModel>, @JvmSuppressWildcards Provider<BaseViewModel>>,
    private val lifecycle: Lifecycle,
    owner: SavedStateRegistryOwner,
    defArg: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defArg) {

    /**
     * Returns the first registered creator whose key class is modelClass or a subtype of it, so
     * when several keys match, map iteration order decides which one is used.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        savedStateHandle: SavedStateHandle
    ): T {
        val creator: Provider<BaseViewModel> = creators.entries.firstOrNull {
            modelClass.isAssignableFrom(it.key)
        }?.value ?: throw PassException.create(
            ErrorCode.CREATE_VIEW_MODEL,
            "unknown model class $modelClass"
        )

        // Any exception from the provider, bindLifecycle or initState is logged and rethrown as a
        // CREATE_VIEW_MODEL PassException that keeps the cause.
        try {
            val vm = creator.get()
            // Lifecycle is bound before the saved state is applied, so initState can already rely
            // on the lifecycle.
            vm.bindLifecycle(lifecycle)
            vm.initState(savedStateHandle)
            // Unchecked cast: a creator found through a subtype key returns a value that is still
            // a T.
            return vm as T
        } catch (e: Exception) {
            e.logError()
            throw PassException.create(
                ErrorCode.CREATE_VIEW_MODEL,
                "cant create $modelClass viewModel",
                e
            )
        }
    }
}
