/*
 * Hosts a screen with no visible content that runs one EmptyAction taken from its arguments and
 * then closes. handleAction reads the action and runs it through the view model in the lifecycle
 * scope. finish then broadcasts the result on the request key and pops the screen. The started
 * flag keeps a repeated handleAction from starting a second run. The account-linking action is not
 * run here: it is handed to SecureAccountFragment with the same arguments.
 */
package vng.com.sdk.internal.core.ui.fragments.empty

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.helper.extensions.logError
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.secureAccount.SecureAccountFragment

/**
 * A screen without views for the jobs that need the SDK's activity (route: MainActivity with this
 * class and {"empty_action": EmptyAction, "request_key"}): it runs the action through
 * [EmptyViewModel], answers the requester on "request_key" with the result, then closes. The
 * account-linking action opens the secure-account screen in its place.
 */
internal class EmptyFragment : BaseFragment<EmptyFragment.Binding, EmptyViewModel>() {

    /**
     * Set on the first handleAction call. Later calls return at once, so no second run and no
     * second broadcast can happen.
     */
    private var started = false

    override fun getViewModelClass(): Class<EmptyViewModel> = EmptyViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    /**
     * The view is a bare FrameLayout built in code, and no layout is inflated.
     */
    override fun createBinding(inflater: LayoutInflater): Binding = Binding(FrameLayout(inflater.context))

    override fun shouldShowToolbar(): Boolean = false

    override fun handleAction() {
        if (started) return
        started = true
        @Suppress("DEPRECATION")
        val action = arguments?.getParcelable<EmptyAction>(SdkKeys.EMPTY_ACTION)
        // With no action in the arguments, the requester still gets an answer with neither value
        // nor message, and the screen closes.
        if (action == null) {
            finish(Result2(null, null))
            return
        }
        if (action is EmptyAction.LinkingAccountAction) {
            // All of this screen's arguments, including the request key, go to the secure-account
            // screen. This screen sends nothing itself on this path.
            pushFragment(SecureAccountFragment(), args = { arguments?.let { putAll(it) } })
            return
        }
        // Captured before the coroutine starts. requireActivity throws when the fragment is not
        // attached.
        val activity = requireActivity()
        lifecycleScope.launch {
            // Exceptions that run lets through are logged and answered with their message, so
            // finish runs on both paths.
            val result = try {
                viewModel.run(action, activity)
            } catch (e: Exception) {
                e.logError()
                Result2<Any>(null, e.message)
            }
            // If the lifecycle is destroyed before run returns, lifecycleScope cancels the
            // coroutine and no answer is sent.
            finish(result)
        }
    }

    /** Answers the requester and closes the screen (or the activity when it is the only one). */
    private fun finish(result: Result2<*>) {
        // A detached fragment sends nothing and closes nothing.
        val activity = activity ?: return
        // Without a request key the result is dropped, but the screen still closes.
        arguments?.getString(SdkKeys.REQUEST_KEY)?.let { BroadcastHelper.get(activity).send(result, it) }
        // Any pop result other than true, including having no controller, finishes the whole
        // activity.
        if (baseActivity?.fragNavController?.pop() != true) activity.finish()
    }

    /** The screen's only view: an empty frame. */
    class Binding(private val root: FrameLayout) : ViewBinding {
        override fun getRoot(): View = root
    }
}
