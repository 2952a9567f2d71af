/*
 * Shows a dialog that offers to switch away from the signed-in account, laid out according to the
 * current user's login type. setupViews wires the controls: the confirmation checkbox gates the
 * primary button, and each switch button pushes a LoginFragment carrying a switch-account login
 * mode. observeUserInfo reacts to each user info emission from the view model by picking the guest
 * or other-account layout. When no user is present, it broadcasts an empty result under
 * "login_social" and finishes the activity, which is also what a background tap does.
 */
package vng.com.sdk.internal.core.ui.fragments.switchAccount

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.FragmentSwitchAccountBinding
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.Result2
import vng.com.sdk.internal.ViewListenerAdapter
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.setDebouncedClickListener
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFragment
import vng.com.sdk.internal.core.ui.views.DialogViewMode
import vng.com.sdk.internal.dpToPx

class SwitchAccountFragment : BaseFragment<FragmentSwitchAccountBinding, SwitchAccountViewModel>() {

    override fun getViewModelClass() = SwitchAccountViewModel::class.java

    override fun injectDependencies(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    /**
     * Minimum dialog size is given in dp and converted to pixels, so it scales with screen
     * density.
     */
    override fun getMinWidth(): Int? = 320.dpToPx()

    override fun getMinHeight(): Int? = 343.dpToPx()

    override fun shouldShowToolbar() = false

    override fun setupViews() {
        super.setupViews()
        binding.apply {
            // Each change of the box copies its checked state onto the primary button's enabled
            // flag; the secondary button does not depend on it.
            rbUnderstand.setOnCheckedChangeListener { button, isChecked ->
                updateButtonEnabled(this, button, isChecked)
            }
            sdkLayoutBackground.setOnClickListener(object : ViewListenerAdapter() {

                // Dismissing sends a result with both fields null under "login_social" before
                // finishing, so receivers of that broadcast learn the dialog closed.
                override fun onClick(v: View?) {
                    baseActivity?.run {
                        BroadcastHelper.get(this).send(Result2<Any>(null, null), "login_social")
                        finish()
                    }
                }

                override fun onLongClick(v: View) {
                    baseActivity?.openScreen(true)
                }
            })
            // Passes the activity's navigation controller, or null when the fragment has no
            // activity.
            sdkLayoutBackground.setFragNavController(baseActivity?.fragNavController)

            // Both buttons push a new LoginFragment, and the matching args object fills its
            // bundle.
            btnSwitchAccountPrimary.setDebouncedClickListener {
                pushFragment(LoginFragment(), bundle = { SwitchAccountPrimaryArgs.putLoginMode(this) })
            }
            btnSwitchAccountSecondary.setDebouncedClickListener {
                pushFragment(LoginFragment(), bundle = { SwitchAccountSecondaryArgs.putLoginMode(this) })
            }
        }
    }

    override fun onPostResume() {
        super.onPostResume()
    }

    override fun observeUserInfo() {
        super.observeUserInfo()
        // Each emission redraws the dialog, and the background is hidden whenever no user is
        // known.
        viewModel.userInfo
            .onEach { userInfo ->
                binding.sdkLayoutBackground.isVisible = userInfo != null
                // Guest users get the primary button with the confirmation checkbox; any other
                // login type hides the checkbox and shows the secondary button.
                if (userInfo?.loginType == LoginType.GUEST) {
                    binding.apply {
                        sdkLayoutBackground.setMode(DialogViewMode.SWITCH_GUEST_ACCOUNT)
                        btnSwitchAccountPrimary.isVisible = true
                        rbUnderstand.isVisible = true
                    }
                } else if (userInfo != null) {
                    binding.apply {
                        sdkLayoutBackground.setMode(DialogViewMode.SWITCH_OTHER_ACCOUNT)
                        rbUnderstand.isVisible = false
                        btnSwitchAccountSecondary.isVisible = true
                    }
                } else {
                    // With no user, the dialog closes exactly as a background tap does.
                    baseActivity?.run {
                        BroadcastHelper.get(this).send(Result2<Any>(null, null), "login_social")
                        finish()
                    }
                }

                // Close is shown only on the root screen, back only on deeper ones; the hidden one keeps its space.
                binding.sdkLayoutBackground.binding.btnClose.isInvisible = baseActivity?.backStackCount() != 1
                binding.sdkLayoutBackground.binding.backLoginMethod.isInvisible = baseActivity?.backStackCount() == 1
            }
            .collectIn(viewScope)
    }

    override fun inflateBinding(inflater: LayoutInflater): FragmentSwitchAccountBinding = FragmentSwitchAccountBinding.inflate(inflater)

    /**
     * Only the primary button's enabled flag is set, from the checked state passed in.
     */
    private fun updateButtonEnabled(binding: FragmentSwitchAccountBinding, button: CompoundButton, isChecked: Boolean) {
        binding.btnSwitchAccountPrimary.apply {
            isEnabled = isChecked
        }
    }

}
