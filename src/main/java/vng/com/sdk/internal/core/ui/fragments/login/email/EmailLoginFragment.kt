/*
 * Connects the email login form to EmailLoginViewModel and answers the provider through
 * ProviderLoginFragment's answerUser. It does so both for a login made here and for an account
 * created on the register screen, which reports back through a fragment result. It also pre-fills
 * the last used email once storage returns it, unless the user has already typed one.
 */
package vng.com.sdk.internal.core.ui.fragments.login.email

import android.os.Bundle
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.EmailForgotPasswordFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginResults
import vng.com.sdk.internal.core.ui.fragments.login.main.ProviderLoginFragment
import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterFragment

/**
 * Email login (opened by EmailSocialProvider on top of the login screen, or pushed by
 * startEmailLogin): email and password, with links to the forgot-password and register screens.
 * The user logged in goes to the provider on "login_with_email"; a failure shows the server's
 * message; leaving the screen tells the provider the login was cancelled.
 */
internal class EmailLoginFragment : ProviderLoginFragment<EmailLoginViewModel>() {

    override val layoutRes: Int get() = R.layout.sdk_fragment_email_login

    override val resultKey: String get() = LoginResults.KEY_LOGIN_WITH_EMAIL

    override fun getViewModelClass(): Class<EmailLoginViewModel> = EmailLoginViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun getTitleResId(): Int? = R.string.sdk_email_login_title

    override fun onCreate(savedInstanceState: Bundle?) {
        // The listener is registered in onCreate with this fragment as lifecycle owner, so a
        // result set while the register screen is on top arrives once this screen is started
        // again. The register screen must set the result on the same parent fragment manager. A
        // result without user info is ignored.
        super.onCreate(savedInstanceState)
        // An account registered from here logs the user in as this screen's login.
        parentFragmentManager.setFragmentResultListener(EmailRegisterFragment.RESULT_KEY, this) { _, result ->
            @Suppress("DEPRECATION")
            result.getParcelable<UserInfo>(LoginResults.USER_INFO)?.let { answerUser(it) }
        }
    }

    override fun setupViews() {
        super.setupViews()
        binding.btnSubmit?.setOnClickListener {
            viewModel.loginWithEmail(binding.email, binding.password)
        }
        binding.btnFirstLink?.setOnClickListener {
            // The email typed so far, possibly empty, is passed on. The forgot-password screen
            // ignores it when blank.
            pushFragment(EmailForgotPasswordFragment(), args = { putString(EmailForgotPasswordFragment.KEY_EMAIL, binding.email) })
        }
        binding.btnSecondLink?.setOnClickListener { pushFragment(EmailRegisterFragment()) }
        // The stored email arrives through a callback. runOnUiThread applies it on the main
        // thread, running at once if already there.
        viewModel.fetchLastEmail { email ->
            activity?.runOnUiThread {
                // By then the view may be gone or the user may have typed something; in either
                // case the stored email is not applied.
                if (hasBinding() && binding.email.isEmpty()) binding.edtEmail?.setText(email)
            }
        }
    }

    override fun observeResults() {
        // A logged-in user from the view model ends the screen the same way a registered one does.
        viewModel.loginState.handleResults { userInfo -> answerUser(userInfo) }
    }
}
