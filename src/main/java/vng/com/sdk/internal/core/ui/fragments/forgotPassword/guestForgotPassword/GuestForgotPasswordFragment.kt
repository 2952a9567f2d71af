/*
 * Reuses the forgot-password layout with the guest texts and sends the typed email to the guest
 * recovery through the view model. On a handled result it shows the server's message, or a default
 * sent text when that message is blank, and closes. It reads no arguments, so the email field
 * starts as the layout has it.
 */
package vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword

import vng.com.sdk.R
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFormFragment

/**
 * Recovery of a protected guest account (pushed from the guest login screen): sends the recovery
 * to the email the guest account was protected with, shows the server's answer and goes back.
 */
internal class GuestForgotPasswordFragment : LoginFormFragment<GuestForgotPasswordViewModel>() {

    override val layoutRes: Int get() = R.layout.sdk_fragment_forgot_password

    override fun getViewModelClass(): Class<GuestForgotPasswordViewModel> = GuestForgotPasswordViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun getTitleResId(): Int? = R.string.sdk_guest_forgot_password_title

    override fun setupViews() {
        super.setupViews()
        binding.lblTitle?.setText(R.string.sdk_guest_forgot_password_title)
        binding.lblMessage?.setText(R.string.sdk_guest_forgot_password_hint)
        // The typed email should be the one the guest account was protected with. The view model
        // checks only its format before the request.
        binding.btnSubmit?.setOnClickListener { viewModel.sendRecoveryEmail(binding.email) }
    }

    override fun observeResults() {
        viewModel.results.handleResults { answer ->
            showMessage(answer.messageText?.takeIf { it.isNotBlank() } ?: getString(R.string.sdk_guest_forgot_password_sent))
            // close runs after the message for every result that handleResults passes to this
            // block.
            close()
        }
    }
}
