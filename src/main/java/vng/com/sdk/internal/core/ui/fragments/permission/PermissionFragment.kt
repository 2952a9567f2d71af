/*
 * Runs one permission request per fragment instance. handleAction reads the arguments, asks
 * through PermissionViewModel in lifecycleScope, and always answers, with false when the request
 * throws. The two game-request flags come from the arguments or, when a key is absent there, from
 * the stored preferences.
 */
package vng.com.sdk.internal.core.ui.fragments.permission

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.PreferenceStore
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.helper.extensions.logError
import vng.com.sdk.internal.core.ui.base.BaseFragment

/**
 * The permission request (route: MainActivity with this class and {"permissions": ArrayList,
 * "request_key", "check_game_request_permission", "is_game_request_ask_one_time_permission",
 * "is_initialized"}). It has no views of its own: the permission use case shows its dialogs and the
 * system prompt over it. The answer goes to the requester (PermissionResultHandler) on
 * "request_key" as Result2(Pair(isGranted, isInitialized)); the SDK's activity then closes.
 */
internal class PermissionFragment : BaseFragment<PermissionFragment.Binding, PermissionViewModel>() {

    /** Set by the screen component (PermissionFragmentMembersInjector). */
    lateinit var preferenceStore: PreferenceStore

    /**
     * Keeps handleAction from asking twice for this instance. It is not saved, so a recreated
     * fragment asks again.
     */
    private var requested = false

    override fun getViewModelClass(): Class<PermissionViewModel> = PermissionViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun createBinding(inflater: LayoutInflater): Binding = Binding(FrameLayout(inflater.context))

    override fun shouldShowToolbar(): Boolean = false

    override fun handleAction() {
        if (requested) return
        requested = true
        val args = arguments
        // A missing list becomes empty, which the view model answers as granted without asking.
        val permissions = args?.getStringArrayList(SdkKeys.PERMISSIONS).orEmpty()
        val isGameRequest = flag(SdkKeys.CHECK_GAME_REQUEST_PERMISSION)
        val askOneTime = flag(SdkKeys.IS_GAME_REQUEST_ASK_ONE_TIME_PERMISSION)
        // Read from the arguments only, with no stored fallback, unlike the two flags above.
        val isInitialized = args?.getBoolean(KEY_IS_INITIALIZED, false) ?: false
        val activity = requireActivity()
        // Runs in the fragment's lifecycle scope rather than the view's.
        lifecycleScope.launch {
            val granted = try {
                viewModel.isGranted(viewModel.requestPermissions(activity, permissions, isGameRequest, askOneTime))
            } catch (e: Exception) {
                e.logError()
                false
            }
            answer(granted, isInitialized)
        }
    }

    /** An argument, else the game's stored setting of the same name. */
    private fun flag(key: String): Boolean {
        val args = arguments
        if (args != null && args.containsKey(key)) return args.getBoolean(key)
        // A missing key with an uninitialized store gives false, and a store read that throws also
        // gives false. Example: no argument and a stored true gives true.
        return ::preferenceStore.isInitialized && runCatching { preferenceStore.getBoolean(key) }.getOrDefault(false)
    }

    private fun answer(granted: Boolean, isInitialized: Boolean) {
        val activity = activity ?: return
        // Without request_key the answer goes on request_permission.
        val key = arguments?.getString(SdkKeys.REQUEST_KEY) ?: DEFAULT_REQUEST_KEY
        // The pair is (granted, isInitialized); isInitialized is passed on unchanged from the
        // arguments.
        BroadcastHelper.get(activity).send(Result2(Pair(granted, isInitialized)), key)
        // When nothing was popped, or there is no nav controller, the activity finishes.
        if (baseActivity?.fragNavController?.pop() != true) activity.finish()
    }

    /** The screen's only view: an empty frame under the permission dialogs. */
    class Binding(private val root: FrameLayout) : ViewBinding {
        override fun getRoot(): View = root
    }

    companion object {
        const val KEY_IS_INITIALIZED = "is_initialized"
        const val DEFAULT_REQUEST_KEY = "request_permission"
    }
}
