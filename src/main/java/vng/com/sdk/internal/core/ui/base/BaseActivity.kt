/*
 * Base of the SDK's host activities, with a fixed order in onCreate. First the screen component,
 * if the factory is set, injects the members. Then the framework restores state and the subclass
 * binding becomes the content view. A FragNavController is made for the container, the view model
 * is built, and only then does setupViews run. Screen navigation (push, add, back) goes through
 * that controller, and the binding is dropped in onDestroy.
 */
package vng.com.sdk.internal.core.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import vng.com.sdk.internal.FragmentModule
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.ViewModelFactory2
import vng.com.sdk.internal.core.helper.extensions.logError
import vng.com.sdk.internal.core.helper.locale.LocaleHelper

/**
 * Host activity of the SDK's screens: inflates its binding, gets its members from the screen
 * component, builds its view model from the injected factory and navigates fragments inside
 * [getFragmentContainerId].
 */
abstract class BaseActivity<VB : ViewBinding, VM : ViewModel> : FragmentActivity() {

    /** Set by the screen component (BaseActivityMembersInjector). */
    lateinit var viewModelFactory: ViewModelFactory2

    /** Set by the screen component (BaseActivityMembersInjector). */
    lateinit var localeHelper: LocaleHelper

    /**
     * Backing field of binding: null before onCreate and after onDestroy.
     */
    private var _binding: VB? = null
    val binding: VB
        get() = _binding ?: throw IllegalStateException("${javaClass.simpleName}: binding used before onCreate")

    lateinit var viewModel: VM
        private set

    /**
     * True only when onCreate managed to build the view model. Callers must check it before
     * reading viewModel.
     */
    fun hasViewModel(): Boolean = ::viewModel.isInitialized

    /** The screen component of this activity; its fragments inject themselves from it. */
    internal var injectionComponent: MainSubcomponent? = null
        private set

    private var navController: FragNavController? = null

    /** The navigation of this activity's screens (null before onCreate). */
    val fragNavController: FragNavController?
        get() = navController

    fun fragNavController(): FragNavController? = navController

    protected abstract fun createBinding(inflater: android.view.LayoutInflater): VB

    protected abstract fun getViewModelClass(): Class<VM>

    internal abstract fun inject(injectionComponent: MainSubcomponent)

    /** The id of the view that holds the screens. */
    protected abstract fun getFragmentContainerId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the activity's members are set before restored fragments
        // attach during the framework's create.
        injectionComponent = componentFactory?.invoke(this, FragmentModule(this))?.also { inject(it) }
        super.onCreate(savedInstanceState)
        _binding = createBinding(layoutInflater)
        setContentView(binding.root)
        // Made once the content view, and with it the container, is in place. Until then every
        // navigation call here does nothing.
        navController = FragNavController(this, getFragmentContainerId())
        // Without the screen component there is no factory for injected view models; the
        // activity then runs without one (hasViewModel() is false).
        runCatching {
            // Uses the injected factory when injection ran, otherwise the activity's default
            // provider.
            val provider = if (::viewModelFactory.isInitialized) ViewModelProvider(this, viewModelFactory)
            else ViewModelProvider(this)
            viewModel = provider.get(getViewModelClass())
        }.onFailure { it.logError() }
        setupViews(savedInstanceState)
    }

    /** Called once the binding and view model exist. */
    protected open fun setupViews(savedInstanceState: Bundle?) {}

    /**
     * 0 before onCreate, when there is no controller.
     */
    fun backStackCount(): Int = navController?.backStackCount() ?: 0

    /**
     * Shows [fragment] as the next screen; the argument writers fill its arguments bundle (the
     * two names are the same writer).
     */
    fun pushFragment(
        fragment: Fragment,
        args: (Bundle.() -> Unit)? = null,
        arguments: (Bundle.() -> Unit)? = null
    ) {
        // Both writers fill the same bundle, args first. A key set by both keeps the value written
        // by arguments.
        val bundle = Bundle()
        args?.invoke(bundle)
        arguments?.invoke(bundle)
        // Does nothing before onCreate.
        navController?.push(fragment, bundle)
    }

    /** Adds [fragment] on top of the current screen; its fragment result goes to the listener. */
    fun addFragment(fragment: Fragment, fragmentResultListener: FragmentResultListener? = null) {
        navController?.add(fragment, fragmentResultListener)
    }

    /** Shows (true) or hides (false) the screens of this activity. */
    open fun openScreen(visible: Boolean) {
        // INVISIBLE keeps the container's layout space, so showing it again does not move other
        // views.
        findViewById<View>(getFragmentContainerId())?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Back goes to the previous screen; on the first screen the activity closes. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // pop returns false with one screen or none left, and the call gives null before onCreate.
        // Both cases close the activity through onCloseScreen.
        if (navController?.pop() != true) {
            onCloseScreen()
        }
    }

    /** Called when the last screen is closed by back. */
    protected open fun onCloseScreen() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy, so a later read of binding throws instead of touching
        // destroyed views.
        _binding = null
    }

    companion object {
        /**
         * Builds the screen component of an activity or of one of its screens (the module holds
         * that screen's saved state and arguments); set by the SDK's object graph when it starts
         * (PassManager.SdkContext.init). Without it the screens get no injected members.
         */
        internal var componentFactory: ((FragmentActivity, FragmentModule) -> MainSubcomponent?)? = null
    }
}
