/*
 * Runs the guest protection form. Continue passes the typed email and passwords to registerGuest.
 * The results drive the loading indicator and error messages. A Success updates the stored email
 * before sendResult broadcasts and finishes the activity. The login mode from the arguments
 * travels with the result.
 */
package vng.com.sdk.internal.core.ui.fragments.protectGuest

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.EmailLinkingBinding
import vng.com.sdk.internal.EventNames
import vng.com.sdk.internal.LoginAction
import vng.com.sdk.internal.LoginSuccess
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.extensions.setOnClick
import vng.com.sdk.internal.core.ui.base.BaseFragment

/**
 * Protects (binds) the signed-in guest account with an email and password (mapping-guest). On
 * success the stored guest gets the email and the "mapped" flag and the game hears the bound
 * user as a login result on "login_social" in the screen's login mode (BIND_ACCOUNT unless the
 * arguments name another), so PASS.bindAccount/manageAccount answer onBoundAccountSuccess.
 * Cancel goes back when the arguments allow it ("is_allow_back_button"), else closes with no user.
 */
class ProtectGuestFragment : BaseFragment<EmailLinkingBinding, ProtectGuestViewModel>() {

    override fun getViewModelClass(): Class<ProtectGuestViewModel> = ProtectGuestViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): EmailLinkingBinding = EmailLinkingBinding.inflate(inflater)

    override fun shouldShowToolbar(): Boolean = false

    /**
     * Read from the arguments on every access; when absent, the mode is a quick login with
     * BIND_ACCOUNT.
     */
    private val loginMode: LoginMode
        get() = arguments?.getParcelable<LoginMode>(SdkKeys.LOGIN_MODE) ?: LoginMode.QuickLogin(LoginAction.BIND_ACCOUNT)

    override fun setupViews() {
        super.setupViews()
        binding.apply {
            lblTitle.setText(R.string.sdk_protect_guest_title)
            // The shared email layout shows the repeat-password field here, so registering takes
            // the password twice.
            txtRePassword.isVisible = true
            btnCancel.setOnClick {
                // Goes back when allowed. Otherwise the activity closes after a result with no
                // user.
                if (viewModel.isAllowBackButton) navigate(bundleOf(SdkKeys.IS_BACK to true), true)
                else sendResult(null)
            }
            btnContinue.setOnClick {
                // The email is trimmed; the passwords are passed exactly as typed.
                viewModel.registerGuest(
                    txtAccount.text.toString().trim(),
                    txtPassword.text.toString(),
                    txtRePassword.text.toString()
                )
            }
        }
    }

    override fun observeResults() {
        super.observeResults()
        viewModel.results.onEach {
            // Loading shows the spinner, and every other state hides it.
            showLoading(it is Result2.Loading)
            when (it) {
                is Result2.Success -> {
                    // The server's email is used when present; otherwise the trimmed typed email
                    // is used.
                    val email = it.data.email ?: binding.txtAccount.text.toString().trim()
                    // updateEmail's callback may arrive off the main thread, hence runOnUiThread
                    // before broadcasting and finishing.
                    viewModel.updateEmail(email) { userInfo -> activity?.runOnUiThread { sendResult(userInfo) } }
                }
                is Result2.ErrorValidation -> showMessage(it.error)
                is Result2.Error -> showMessage(it.error)
                is Result2.ErrorClient -> showMessage(it.error)
                else -> {}
            }
        }.collectFlow(lifecycleOwner)
    }

    /** The bound user (or null when the player gave up) goes to the game, then the SDK screen closes. */
    private fun sendResult(userInfo: UserInfo?) {
        val activity = activity ?: return
        BroadcastHelper.get(activity).send(
            LoginSuccess(userInfo, if (userInfo == null) "" else null, mapOf(SdkKeys.LOGIN_MODE to loginMode)),
            EventNames.LOGIN_SOCIAL
        )
        // Finishes the whole activity, not just this screen.
        activity.finish()
    }
}
