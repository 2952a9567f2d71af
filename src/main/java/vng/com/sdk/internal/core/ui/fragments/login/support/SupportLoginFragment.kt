/*
 * Builds the help screen from the configured support channels. Each of the two link buttons is
 * shown according to its channel, and each pushes its own recovery screen.
 */
package vng.com.sdk.internal.core.ui.fragments.login.support

import androidx.core.view.isVisible
import vng.com.sdk.R
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.SupportItemsViewModel
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.EmailForgotPasswordFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginFormFragment
import vng.com.sdk.internal.core.ui.fragments.recoveryGuest.RecoveryGuestFragment

/**
 * Help with logging in (opened from the login screen): the ways back into an account that the
 * game's login channels offer (boot info loginChannel.support items): the email password reset
 * when email login is offered, the recovery of a protected guest account (its email and password)
 * when guest login is offered. Without configured channels both are shown.
 */
internal class SupportLoginFragment : LoginFormFragment<SupportItemsViewModel>() {

    override val layoutRes: Int get() = R.layout.sdk_fragment_login_support

    override fun getViewModelClass(): Class<SupportItemsViewModel> = SupportItemsViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun getTitleResId(): Int? = R.string.sdk_login_support_title

    override fun setupViews() {
        super.setupViews()
        // A throwing getSupportItems and a null list both become an empty set. Example: items with
        // only EMAIL give {EMAIL}, so only the first link shows.
        val channels = runCatching { viewModel.getSupportItems() }.getOrNull().orEmpty().map { it.loginType }.toSet()
        // all is true only when no channel could be read, which shows every link.
        val all = channels.isEmpty()
        binding.lblMessage?.setText(R.string.sdk_login_support_message)
        // These layout views may be absent, hence the safe calls; a missing button is skipped.
        binding.btnFirstLink?.apply {
            isVisible = all || LoginType.EMAIL in channels
            setOnClickListener { pushFragment(EmailForgotPasswordFragment()) }
        }
        binding.btnSecondLink?.apply {
            isVisible = all || LoginType.GUEST in channels
            setOnClickListener { pushFragment(RecoveryGuestFragment()) }
        }
    }
}
