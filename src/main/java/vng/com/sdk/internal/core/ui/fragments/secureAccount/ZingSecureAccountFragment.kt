/*
 * Reuses the email linking layout for the ZINGID channel, relabelled and with the second password
 * field hidden. The continue button passes the session from the screen's arguments, the typed name
 * and the password to ZingSecureAccountViewModel.submit. observeResults reads the view model's
 * results. A Success with return code 1 goes back through navigate in the bundle that
 * SecureAccountFragment's result listener parses. Any other outcome stays on this screen as a
 * message.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.internal.EmailLinkingBinding
import vng.com.sdk.internal.LoginResult
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.SecureAccountView
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.extensions.getResString
import vng.com.sdk.internal.core.helper.extensions.setOnClick
import vng.com.sdk.internal.core.ui.base.BaseFragment

/**
 * Links the signed-in account to a Zing ID user name and password (SecureAccountFragmentType
 * ZING_SECURE_ACCOUNT). The same linking form as the email screen without the confirmation field
 * (a Zing ID already exists, its password is not chosen here); the submit goes through
 * ZingSecureAccountViewModel. On success (return code 1) the secure session, the login type and the
 * user name go back to the secure-account screen; cancel goes back with "is_back" only.
 */
internal class ZingSecureAccountFragment :
    BaseFragment<EmailLinkingBinding, ZingSecureAccountViewModel>(),
    SecureAccountView {

    override val cancelButton: View
        get() = binding.btnCancel
    /**
     * Fills the linkingWith title in setupViews.
     */
    override val typeName: String
        get() = "Zing ID"

    override fun getViewModelClass(): Class<ZingSecureAccountViewModel> = ZingSecureAccountViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): EmailLinkingBinding = EmailLinkingBinding.inflate(inflater)

    override fun setupViews() {
        super.setupViews()
        binding.apply {
            lblTitle.text = getResString(R.string.linkingWith, typeName)
            // A user name is typed here, so the shared account field is switched to plain text
            // with the account hint.
            txtAccount.inputType = InputType.TYPE_CLASS_TEXT
            txtAccount.setHint(R.string.sdk_hint_account)
            txtRePassword.isVisible = false
            cancelButton.setOnClick {
                // is_back true makes SecureAccountFragment's listener ignore the bundle, so the
                // secure-account screen stays open with its session.
                navigate(bundleOf("is_back" to true), true)
            }
            btnContinue.setOnClick {
                // A screen opened without a session sends an empty ID. The user name is trimmed,
                // and the password is sent exactly as typed.
                viewModel.submit(
                    secureSessionID = viewModel.secureInfo?.secureSessionId.orEmpty(),
                    userName = txtAccount.text.toString().trim(),
                    password = txtPassword.text.toString()
                )
            }
        }
    }

    override fun observeResults() {
        super.observeResults()
        viewModel.results.onEach {
            showLoading(it is Result2.Loading)
            when (it) {
                is Result2.Success -> {
                    val r: LoginResult = it.data
                    // Only 1 counts as linked. Any other code shows the server's msg and leaves
                    // the form open for another try.
                    if (r.returnCode == 1) {
                        // These keys, with loginType as its int value, are exactly what
                        // SecureAccountFragment reads. is_back false lets its listener act on
                        // them.
                        navigate(
                            bundleOf(
                                "secureSessionID" to r.secureSessionID,
                                "loginType" to r.loginType.value,
                                "input_name" to r.userName,
                                "is_back" to false,
                            )
                        )
                    } else {
                        showMessage(message = r.msg)
                    }
                }
                is Result2.ErrorValidation -> showMessage(message = it.error)
                is Result2.Error -> showMessage(message = it.error)
                is Result2.ErrorClient -> showMessage(message = it.error)
                else -> {}
            }
        }.collectFlow(lifecycleOwner)
    }
}
