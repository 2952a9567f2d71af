package vng.com.sdk.internal

import android.content.Context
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
     * The form the object graph builds for each injected screen (DaggerAppComponent's
     * FragmentComponentImpl, from the screen's FragmentModule): the owner of the saved state is
     * the screen, whose lifecycle the view models are bound to. The context is the screen's; the
     * view models get what they need from the graph, so it is not kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        creators: Map<Class<out BaseViewModel>, @JvmSuppressWildcards Provider<BaseViewModel>>,
        owner: SavedStateRegistryOwner,
        defArg: Bundle?,
        context: Context
    ) : this(creators, owner.lifecycle, owner, defArg)

    /**
     * Returns the creator registered for modelClass itself, else the first one whose key class is
     * a subtype of it (map iteration order decides among several).
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        savedStateHandle: SavedStateHandle
    ): T {
        val creator: Provider<BaseViewModel> = creators.entries.firstOrNull { it.key == modelClass }?.value
            ?: creators.entries.firstOrNull {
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
