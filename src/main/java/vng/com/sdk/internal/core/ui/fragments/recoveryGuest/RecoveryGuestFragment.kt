/*
 * Runs the guest recovery form. Continue sends the trimmed email and the password to
 * recoverAccount. A Success is turned into a UserInfo, stored through applyUserInfo, and only then
 * broadcast before the activity finishes. Each of the three error kinds shows its message and
 * keeps the form open.
 */
package vng.com.sdk.internal.core.ui.fragments.recoveryGuest

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.EmailLinkingBinding
import vng.com.sdk.internal.EventNames
import vng.com.sdk.internal.LoginSuccess
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.setOnClick
import vng.com.sdk.internal.core.ui.base.BaseFragment

/**
 * Recovers a protected guest account from its email and password. The recovered account becomes
 * the stored guest (and the last user), and the game hears it as a login result on
 * "login_social"; cancel goes back to the screen that opened this one.
 */
internal class RecoveryGuestFragment : BaseFragment<EmailLinkingBinding, RecoveryGuestViewModel>() {

    override fun getViewModelClass(): Class<RecoveryGuestViewModel> = RecoveryGuestViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): EmailLinkingBinding = EmailLinkingBinding.inflate(inflater)

    override fun shouldShowToolbar(): Boolean = false

    override fun setupViews() {
        super.setupViews()
        binding.apply {
            lblTitle.setText(R.string.sdk_recovery_guest_title)
            // The shared email layout hides the repeat-password field, because recovery asks for
            // the password once.
            txtRePassword.isVisible = false
            btnCancel.setOnClick { navigate(bundleOf(SdkKeys.IS_BACK to true), true) }
            btnContinue.setOnClick {
                viewModel.recoverAccount(txtAccount.text.toString().trim(), txtPassword.text.toString())
            }
        }
    }

    override fun observeResults() {
        super.observeResults()
        viewModel.results.onEach {
            showLoading(it is Result2.Loading)
            when (it) {
                is Result2.Success -> {
                    // The email comes from the trimmed typed field, not from the server's reply.
                    val userInfo = it.data.toUserInfo(binding.txtAccount.text.toString().trim())
                    // applyUserInfo runs first, so the stored guest is updated before the game
                    // hears of it. Its callback switches to the UI thread.
                    viewModel.applyUserInfo(userInfo) { activity?.runOnUiThread { sendResult(userInfo) } }
                }
                is Result2.ErrorValidation -> showMessage(it.error)
                is Result2.Error -> showMessage(it.error)
                is Result2.ErrorClient -> showMessage(it.error)
                else -> {}
            }
        }.collectFlow(lifecycleOwner)
    }

    /** The recovered guest: a protected (mapped) guest account with the server's session. */
    private fun RecoveryGuest.toUserInfo(email: String) = UserInfo(
        userId = userID,
        email = email,
        sessionId = sessionID,
        loginType = LoginType.GUEST,
        displayName = accountName,
        map = true,
        sdkCountry = sdkCountry
    )

    private fun sendResult(userInfo: UserInfo) {
        val activity = activity ?: return
        // Sent without a login mode map, unlike the protect screen's result.
        BroadcastHelper.get(activity).send(LoginSuccess(userInfo), EventNames.LOGIN_SOCIAL)
        // Finishes the activity after the broadcast.
        activity.finish()
    }
}
