/*
 * Wires the Zing ID form to ZingLoginViewModel. The submit button checks the fields and starts the
 * request. The view model's loginResults are passed into completeLogin, and loginState then
 * delivers the finished user to answerUser.
 */
package vng.com.sdk.internal.core.ui.fragments.login.zing

import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginResults
import vng.com.sdk.internal.core.ui.fragments.login.main.ProviderLoginFragment

/**
 * Zing ID login (pushed by ZingIdSocial with "login_mode"): account and password, the account
 * prefilled with the last one used. An empty field is refused before any request; the user logged
 * in goes to the provider on "login_with_zing"; a failure shows the server's message; leaving the
 * screen is a cancel.
 */
internal class ZingLoginFragment : ProviderLoginFragment<ZingLoginViewModel>() {

    override val layoutRes: Int get() = R.layout.sdk_fragment_zing_login

    override val resultKey: String get() = LoginResults.KEY_LOGIN_WITH_ZING

    override fun getViewModelClass(): Class<ZingLoginViewModel> = ZingLoginViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun getTitleResId(): Int? = R.string.sdk_zing_login_title

    override fun setupViews() {
        super.setupViews()
        binding.btnSubmit?.setOnClickListener {
            val account = binding.email
            val password = binding.password
            // The account is checked before the password, so with both empty only the account
            // message shows. Neither field is trimmed here, so spaces count as input.
            when {
                account.isEmpty() -> showMessage(getString(R.string.sdk_zing_empty_account))
                password.isEmpty() -> showMessage(getString(R.string.pass_error_password_empty))
                else -> viewModel.loginWithEmail(account, password)
            }
        }
        // The callback may come off the main thread, hence runOnUiThread. The prefill is skipped
        // when the view is gone or the user has already typed an account.
        viewModel.fetchUserId { account ->
            activity?.runOnUiThread {
                if (hasBinding() && binding.email.isEmpty()) binding.edtEmail?.setText(account)
            }
        }
    }

    override fun observeResults() {
        // The session made from the Zing ID account goes through the after-login bookkeeping
        // (loginState) before the provider hears of it.
        viewModel.loginResults.handleResults { userInfo: UserInfo -> viewModel.completeLogin(userInfo) }
        // answerUser marks the screen answered, so leaving it afterwards sends no cancel.
        viewModel.loginState.handleResults { userInfo -> answerUser(userInfo) }
    }
}
