/*
 * Fills the shared forgot-password layout with the email screen's texts and pre-fills the email
 * passed in by the login screen. On submit, the typed email goes to the view model. observeResults
 * shows the server's message, or a default sent text when that message is blank, and closes once a
 * result is handled.
 */
package vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword

import vng.com.sdk.R
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFormFragment

/**
 * Forgot password of an email account (pushed from the email login screen, which passes the email
 * typed there as "email"): sends the reset email, shows the server's answer and goes back.
 */
internal class EmailForgotPasswordFragment : LoginFormFragment<EmailForgotPasswordViewModel>() {

    override val layoutRes: Int get() = R.layout.sdk_fragment_forgot_password

    override fun getViewModelClass(): Class<EmailForgotPasswordViewModel> = EmailForgotPasswordViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun getTitleResId(): Int? = R.string.sdk_forgot_password

    override fun setupViews() {
        super.setupViews()
        binding.lblTitle?.setText(R.string.sdk_forgot_password)
        binding.lblMessage?.setText(R.string.sdk_forgot_password_hint)
        // A missing or blank email argument leaves the field as the layout has it.
        arguments?.getString(KEY_EMAIL)?.takeIf { it.isNotBlank() }?.let { binding.edtEmail?.setText(it) }
        // The email is read at click time, so edits made after the pre-fill are what get sent.
        binding.btnSubmit?.setOnClickListener { viewModel.sendResetEmail(binding.email) }
    }

    override fun observeResults() {
        viewModel.results.handleResults { answer ->
            showMessage(answer.messageText?.takeIf { it.isNotBlank() } ?: getString(R.string.sdk_forgot_password_sent))
            // close runs after the message for every result that handleResults passes to this
            // block.
            close()
        }
    }

    companion object {
        /**
         * Argument key that EmailLoginFragment fills with the email typed there.
         */
        const val KEY_EMAIL = "email"
    }
}
