/*
 * Base of the SDK's screens. onAttach injects from BaseActivity's component factory and onCreate
 * builds the view model. onCreateView makes the binding, and onViewCreated applies the minimum
 * size and runs the hooks; onDestroyView drops the binding. Navigation goes through the host
 * BaseActivity's FragNavController, and results go back as fragment results. Hooks with two names
 * delegate one to the other, so a subclass overrides either one.
 */
package vng.com.sdk.internal.core.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import vng.com.sdk.internal.FragmentModule
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.ViewModelFactory2
import vng.com.sdk.internal.core.ui.activities.main.MainActivity

/**
 * An SDK screen: injects itself from the host's screen component, builds its view model from the
 * injected factory (arguments become the view model's saved state), inflates its binding and then
 * runs setupViews, setupDescription, handleAction and the observe* hooks in that order.
 *
 * Subclasses name their hooks in either of the spellings the screens use (createBinding or
 * inflateBinding, inject or injectDependencies, hasToolbar or shouldShowToolbar).
 */
abstract class BaseFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    /** Set by the screen component (BaseFragmentInjector). */
    lateinit var viewModelFactory: ViewModelFactory2

    /**
     * Backing field of binding: null before onCreateView and after onDestroyView.
     */
    private var _binding: VB? = null
    val binding: VB
        get() = _binding ?: throw IllegalStateException("${javaClass.simpleName}: binding used outside the view's life")

    fun hasBinding(): Boolean = _binding != null

    /**
     * Set in onCreate; reading it earlier throws. Unlike in the activity, a failing view-model
     * build is not caught here.
     */
    lateinit var viewModel: VM
        private set

    /**
     * Delegates to inflateBinding by default. A subclass that overrides neither fails when its
     * view is created.
     */
    open fun createBinding(inflater: LayoutInflater): VB = inflateBinding(inflater)

    open fun inflateBinding(inflater: LayoutInflater): VB =
        throw UnsupportedOperationException("${javaClass.simpleName} has no binding")

    /**
     * The default forwards to injectDependencies, whose own default injects nothing.
     */
    internal open fun inject(injectionComponent: MainSubcomponent) = injectDependencies(injectionComponent)

    internal open fun injectDependencies(injectionComponent: MainSubcomponent) {}

    abstract fun getViewModelClass(): Class<VM>

    /**
     * True when neither name is overridden.
     */
    open fun hasToolbar(): Boolean = shouldShowToolbar()

    open fun shouldShowToolbar(): Boolean = true

    /** Minimum size of the screen's dialog frame in pixels, or null for the default. */
    open fun getMinWidth(): Int? = null

    open fun getMinHeight(): Int? = null

    /** Title and subtitle string resources of the toolbar, or null for none. */
    open fun getTitleResId(): Int? = null

    open fun getSubtitleResId(): Int? = null

    open fun setupViews() {}

    open fun setupDescription() {}

    open fun handleAction() {}

    open fun observeResults() {}

    open fun observeFlows() {}

    open fun observeUserInfo() {}

    open fun onPostResume() {}

    val baseActivity: BaseActivity<*, *>?
        get() = activity as? BaseActivity<*, *>

    fun baseActivity(): BaseActivity<*, *>? = baseActivity

    fun currentActivity(): FragmentActivity? = activity

    /** The view's lifecycle owner while the view exists, else the fragment itself. */
    val lifecycleOwner: LifecycleOwner
        get() = if (view != null) viewLifecycleOwner else this

    /** Coroutines tied to the fragment. */
    val scope: LifecycleCoroutineScope
        get() = lifecycleScope

    /** Coroutines tied to the view (cancelled when it is destroyed). */
    val viewScope: LifecycleCoroutineScope
        get() = lifecycleOwner.lifecycleScope

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no activity or no component factory nothing is injected, and onCreate then uses the
        // default provider.
        val component = activity?.let { BaseActivity.componentFactory?.invoke(it, FragmentModule(this)) }
        component?.let { inject(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onAttach has already run, so the injected factory is used whenever the component factory
        // was set.
        val provider = if (::viewModelFactory.isInitialized) {
            ViewModelProvider(this, viewModelFactory)
        } else {
            ViewModelProvider(this)
        }
        viewModel = provider.get(getViewModelClass())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = createBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Values are in pixels; null leaves the view's own minimum.
        getMinWidth()?.let { view.minimumWidth = it }
        getMinHeight()?.let { view.minimumHeight = it }
        // The hooks run in this order on every view creation. After a replace and a later pop, the
        // recreated view sets up and registers its observers again.
        setupViews()
        setupDescription()
        handleAction()
        observeResults()
        observeFlows()
        observeUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // The fragment's own onPostResume hook, run after every onResume.
        onPostResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Shows [fragment] as the next screen of the host activity. The writer lambdas (any of the
     * four names) fill its arguments bundle.
     */
    fun pushFragment(
        fragment: Fragment,
        writer: (Bundle.() -> Unit)? = null,
        bundle: (Bundle.() -> Unit)? = null,
        args: (Bundle.() -> Unit)? = null,
        arguments: (Bundle.() -> Unit)? = null
    ) {
        // All writers fill one bundle, in the order writer, bundle, args, arguments. For a key set
        // twice, the later writer wins.
        val values = Bundle()
        writer?.invoke(values)
        bundle?.invoke(values)
        args?.invoke(values)
        arguments?.invoke(values)
        // Does nothing when the host is not a BaseActivity or has no controller yet.
        baseActivity?.fragNavController?.push(fragment, values)
    }

    /** Adds [fragment] on top of this screen; its fragment result goes to [container]. */
    fun addFragment(fragment: Fragment, container: FragmentResultListener? = null) {
        baseActivity?.fragNavController?.add(fragment, container)
    }

    /** Shows or hides the host's loading spinner. */
    open fun showLoading(isLoading: Boolean) {
        (activity as? MainActivity)?.setLoadingVisible(isLoading)
    }

    /** Shows a message to the user; a blank message shows nothing. */
    open fun showMessage(message: String?) {
        // Returns without a toast when the fragment has no context.
        val context = context ?: return
        if (message.isNullOrBlank()) return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Hands [result] to the screen that opened this one (fragment result under this class's
     * name and under [NAVIGATE_RESULT_KEY]); with [isBack] this screen is closed as well.
     */
    open fun navigate(result: Bundle, isBack: Boolean = false) {
        // A fragment that isn't added has no parentFragmentManager, whose getter would throw, so
        // nothing is sent.
        if (!isAdded) return
        // Sent twice with the same bundle. Listeners keyed by this class's name (as
        // FragNavController.add registers them) and generic listeners on NAVIGATE_RESULT_KEY both
        // receive it.
        parentFragmentManager.setFragmentResult(javaClass.name, result)
        parentFragmentManager.setFragmentResult(NAVIGATE_RESULT_KEY, result)
        if (isBack) {
            // When this is the last screen, the whole activity closes instead of popping.
            if (baseActivity?.fragNavController?.pop() != true) activity?.finish()
        }
    }

    /** Shows or hides this screen's view. */
    open fun setViewVisible(isVisible: Boolean) {
        view?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * All three helpers start collecting in the given scope and return the Job. launchIn collects
     * with no action, so values are handled only by the flow's own operators.
     */
    fun <T> collectFlow(flow: Flow<T>, scope: CoroutineScope): Job = flow.launchIn(scope)

    fun <T> Flow<T>.collectFlow(owner: LifecycleOwner): Job = launchIn(owner.lifecycleScope)

    fun <T> Flow<T>.collectIn(scope: CoroutineScope): Job = launchIn(scope)

    companion object {
        /** The fragment-result key under which every screen's navigate result is also sent. */
        const val NAVIGATE_RESULT_KEY = "sdk_navigate"
    }
}
