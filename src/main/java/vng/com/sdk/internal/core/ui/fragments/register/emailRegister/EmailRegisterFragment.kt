/*
 * Form screen for creating an email account. The submit button hands the three typed fields to
 * EmailRegisterViewModel.register, and observeResults waits on the view model's loginState for the
 * created user. That user is posted to the parent fragment manager before the screen pops itself.
 */
package vng.com.sdk.internal.core.ui.fragments.register.emailRegister

import android.os.Bundle
import vng.com.sdk.R
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFormFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginResults

/**
 * Registers an email account (pushed from the email login screen). The new user is handed back
 * to the email login screen as the fragment result [RESULT_KEY] {user_info}, which answers its
 * provider; a failure shows the server's message.
 */
internal class EmailRegisterFragment : LoginFormFragment<EmailRegisterViewModel>() {

    override val layoutRes: Int get() = R.layout.sdk_fragment_email_register

    override fun getViewModelClass(): Class<EmailRegisterViewModel> = EmailRegisterViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun getTitleResId(): Int? = R.string.sdk_register

    override fun setupViews() {
        super.setupViews()
        binding.btnSubmit?.setOnClickListener {
            viewModel.register(binding.email, binding.password, binding.confirmPassword)
        }
    }

    override fun observeResults() {
        // A result that arrives after the fragment is detached is dropped, because
        // parentFragmentManager and requireContext would throw at that point.
        viewModel.loginState.handleResults { userInfo ->
            if (!isAdded) return@handleResults
            // This is set before the pop. Fragment results are held until a started listener on
            // this manager takes them, so the previous screen finds the user waiting when it comes
            // back to the front.
            parentFragmentManager.setFragmentResult(RESULT_KEY, Bundle().apply { putParcelable(LoginResults.USER_INFO, userInfo) })
            if (baseActivity?.fragNavController?.pop() != true) {
                // Opened on its own: the email provider hears the new user directly.
                LoginResults.sendUser(requireContext(), LoginResults.KEY_LOGIN_WITH_EMAIL, userInfo)
            }
        }
    }

    companion object {
        const val RESULT_KEY = "sdk_email_register"
    }
}
