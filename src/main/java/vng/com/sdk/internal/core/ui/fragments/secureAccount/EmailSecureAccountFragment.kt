/*
 * Shows the email linking form, sends its input to SecureAccountViewModel and reacts to each
 * result the view model emits. The continue button gathers the account, both passwords and the
 * saved secure session id and calls submitSecureAccount, while cancel navigates back with is_back
 * true. observeResults collects the results flow tied to lifecycleOwner and either shows the
 * loader, moves to the next screen or shows a message.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.internal.EmailLinkingBinding
import vng.com.sdk.internal.LoginResult
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.ResourceLoader
import vng.com.sdk.internal.SecureAccountView
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.helper.extensions.getResString
import vng.com.sdk.internal.core.helper.extensions.setOnClick
import vng.com.sdk.internal.core.ui.base.BaseFragment

internal class EmailSecureAccountFragment :
    BaseFragment<EmailLinkingBinding, SecureAccountViewModel>(),
    SecureAccountView {

    /**
     * Exposes the layout's cancel button to SecureAccountView; setupViews attaches the back
     * navigation to it.
     */
    override val cancelButton: View
        get() = binding.btnCancel
    /**
     * Passed as the format argument of R.string.linkingWith to build the title.
     */
    override val typeName: String
        get() = "Email"

    override fun observeResults() {
        super.observeResults()
        viewModel.results.onEach {
            // Loading shows the loader, and every other result, errors included, hides it.
            showLoading(it is Result2.Loading)
            if (it is Result2.Success) {
                // The cast assumes a success always loads as a LoginResult; anything else throws a
                // ClassCastException.
                val r = ResourceLoader.loadResource(it) as LoginResult
                // Only return code 1 moves on, passing the session id, login type value and user
                // name with is_back false; any other code shows the result's msg.
                when (r.returnCode) {
                    1 ->
                        navigate(
                            bundleOf(
                                "secureSessionID" to r.secureSessionID,
                                "loginType" to r.loginType.value,
                                "input_name" to r.userName,
                                "is_back" to false,
                            )
                        )
                    else -> showMessage(message = r.msg)
                }
            }
            if (it is Result2.ErrorValidation) showMessage(message = it.error)
            if (it is Result2.Error) showMessage(message = it.error)
            if (it is Result2.ErrorClient) showMessage(message = it.error)
            Unit
        }.collectFlow(lifecycleOwner)
    }

    override fun getViewModelClass(): Class<SecureAccountViewModel> =
        SecureAccountViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun setupViews() {
        super.setupViews()
        binding.apply {
            lblTitle.text = getResString(R.string.linkingWith, typeName)
            cancelButton.setOnClick {
                navigate(bundleOf("is_back" to true), true)
            }
            btnContinue.setOnClick {
                // Only the account is trimmed, so the passwords are sent exactly as typed,
                // surrounding spaces included.
                val userName = txtAccount.text.toString().trim()
                val password = txtPassword.text.toString()
                val rePassword = txtRePassword.text.toString()
                // Falls back to an empty session id when no secure info was restored from saved
                // state.
                val secureSessionID = viewModel.secureInfo?.secureSessionId.orEmpty()
                viewModel.submitSecureAccount(
                    secureSessionID = secureSessionID,
                    userName = userName,
                    password = password,
                    confirmPassword = rePassword
                )
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): EmailLinkingBinding {
        return EmailLinkingBinding.inflate(layoutInflater)
    }


}
