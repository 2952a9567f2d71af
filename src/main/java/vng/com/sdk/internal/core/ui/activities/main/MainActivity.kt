/*
 * Hosts the SDK's screens in one activity. The first fragment class and its arguments come from
 * the view model when it has them, otherwise from the intent. openRoute instantiates that class
 * through the fragment manager's factory and pushes it with BaseActivity.pushFragment.
 * BaseActivity.onCreate injects members, sets the binding and then calls setupViews, which hides
 * the spinner and opens the route only on a first creation. createIntent and start write that
 * route into the intent.
 */
package vng.com.sdk.internal.core.ui.activities.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import vng.com.sdk.R
import vng.com.sdk.internal.LoginSession
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.ui.base.BaseActivity

/**
 * The SDK's own activity. The facade starts it with a route: the class name of the first screen
 * ("fragment_class_name") and that screen's arguments ("fragment_arguments"); every further
 * screen is pushed inside it. It closes when its first screen is closed.
 */
internal class MainActivity : BaseActivity<MainActivityBinding, MainViewModel>() {

    /** Set by the screen component (MainActivityMembersInjector). */
    lateinit var loginSession: LoginSession

    override fun createBinding(inflater: LayoutInflater): MainActivityBinding = MainActivityBinding.inflate(inflater)

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    /**
     * Lets the screen component set this activity's members. BaseActivity.onCreate calls it before
     * super.onCreate.
     */
    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun getFragmentContainerId(): Int = R.id.sdk_fragment_container

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)
        // The spinner starts hidden on every creation, a re-creation included.
        setLoadingVisible(false)
        // After a re-creation the fragment manager restores the screens itself.
        if (savedInstanceState == null) openRoute()
    }

    private fun openRoute() {
        // The view model's values win over the intent extras. hasViewModel() guards the lateinit
        // view model, which stays unset when BaseActivity failed to build it.
        val className = (if (hasViewModel()) viewModel.fragmentClassName else null)
            ?: intent.getStringExtra(SdkKeys.FRAGMENT_CLASS_NAME)
        val arguments = (if (hasViewModel()) viewModel.fragmentArguments else null)
            ?: intent.getBundleExtra(SdkKeys.FRAGMENT_ARGUMENTS)
        // With no class name there is no first screen to show, so the activity closes at once.
        if (className.isNullOrBlank()) {
            finish()
            return
        }
        // instantiate throws for an unknown class or one it cannot construct. runCatching turns
        // that into null, so the activity closes instead of crashing.
        val fragment = runCatching {
            supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
        }.getOrNull()
        if (fragment == null) {
            finish()
            return
        }
        // The route's arguments are copied into a fresh bundle, which FragNavController then
        // merges into the fragment's own arguments.
        pushFragment(fragment, args = { arguments?.let { putAll(it) } })
    }

    /** Shows or hides the loading spinner above the screens. */
    fun setLoadingVisible(isVisible: Boolean) {
        // Valid only after BaseActivity.onCreate has set the binding. Before that, the binding
        // getter throws.
        binding.loading.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        /** The intent that opens [fragmentClass] as the first screen, with [arguments]. */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            fragmentClass: Class<out Fragment>,
            arguments: Bundle? = null,
            sendLogOpenApp: Boolean = false
        ): Intent = Intent(context, MainActivity::class.java).apply {
            putExtra(SdkKeys.FRAGMENT_CLASS_NAME, fragmentClass.name)
            arguments?.let { putExtra(SdkKeys.FRAGMENT_ARGUMENTS, it) }
            putExtra(SdkKeys.SEND_LOG_OPEN_APP, sendLogOpenApp)
            // Starting an activity from a non-activity context, such as the application, needs a
            // new task; otherwise startActivity throws.
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, fragmentClass: Class<out Fragment>, arguments: Bundle? = null) {
            // start always sends sendLogOpenApp as false. Only callers of createIntent can set it.
            context.startActivity(createIntent(context, fragmentClass, arguments))
        }
    }
}
