/*
 * Shows the account-management screen, where the player can bind the current account, switch to
 * another one, or keep playing. Each button either pushes another fragment onto the activity's
 * navigation stack or closes the activity. Button and layout handlers are wired in setupViews. The
 * switch-account label is filled from an HTML string resource in setupDescription.
 */
package vng.com.sdk.internal.core.ui.fragments.manageAccount

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import vng.com.sdk.R
import vng.com.sdk.internal.LoginAction
import vng.com.sdk.internal.LoginSuccess
import vng.com.sdk.internal.ManageAccountBinding
import vng.com.sdk.internal.ManageAccountViewModel
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.ViewListenerAdapter
import vng.com.sdk.internal.dpToPx
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.helper.extensions.resolveString
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.fragments.switchAccount.SwitchAccountFragment

class ManageAccountFragment : BaseFragment<ManageAccountBinding, ManageAccountViewModel>() {
    override fun createBinding(inflater: LayoutInflater): ManageAccountBinding =
        ManageAccountBinding.inflate(inflater)

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun hasToolbar(): Boolean = false

    /**
     * Together with getMinHeight, this sets a minimum size of 320 by 343 dp, converted to pixels
     * for the screen density.
     */
    override fun getMinWidth(): Int? = 320.dpToPx()

    override fun setupViews() {
        super.setupViews()
        binding.let {
            it.btnBindAccount.setSafeClickListener {
                // Opens the login screen in quick-login mode with the BIND_ACCOUNT action. The
                // mode is passed under the "login_mode" key of the fragment's arguments.
                pushFragment(LoginFragment(), writer = {
                    putParcelable("login_mode", LoginMode.QuickLogin(LoginAction.BIND_ACCOUNT))
                })
            }
            it.btnContinuePlaying.setSafeClickListener {
                // If the fragment has no activity, baseActivity() returns null and the tap does
                // nothing.
                baseActivity()?.finish()
            }
            it.btnSwitchAccount.setSafeClickListener {
                pushFragment(SwitchAccountFragment())
            }
            it.layout.apply {
                setOnClickListener(object : ViewListenerAdapter() {
                    override fun onSafeClick(view: View) {
                        // A tap on the layout sends a login-success event with both values null on
                        // the "login_social" channel. Only after that does it finish the activity,
                        // so the event is sent while the activity still exists.
                        baseActivity()?.let { activity ->
                            BroadcastHelper.getInstance(activity).sendEvent(
                                LoginSuccess<Any>(null, null),
                                "login_social"
                            )
                            activity.finish()
                        }
                    }
                })
                // Hands the activity's navigation controller to the layout. The value is null when
                // the fragment has no activity.
                setFragNavController(baseActivity()?.fragNavController())
            }
        }
    }

    override fun getViewModelClass() = ManageAccountViewModel::class.java

    override fun getMinHeight(): Int? = 343.dpToPx()

    override fun setupDescription() {
        super.setupDescription()
        // The resource text is parsed as HTML, so its markup shows as formatting on the button
        // instead of as raw tags.
        binding.btnSwitchAccount.text = Html.fromHtml(resolveString(R.string.u_switch_account_u))
    }
}
