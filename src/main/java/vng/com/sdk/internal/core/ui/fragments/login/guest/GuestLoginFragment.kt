/*
 * Sets up the guest login screen and answers the provider through ProviderLoginFragment. A guest
 * user from the view model goes out through answerUser. A failure is handled by the base class
 * and, when it has a message, is also passed on with answerError. When the login_mode argument
 * equals a quick login for PLAY_AS_GUEST, observeResults starts the guest login itself, once,
 * guarded by autoPlayed.
 */
package vng.com.sdk.internal.core.ui.fragments.login.guest

import vng.com.sdk.R
import vng.com.sdk.internal.LoginAction
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword.GuestForgotPasswordFragment
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginResults
import vng.com.sdk.internal.core.ui.fragments.login.main.ProviderLoginFragment

/**
 * Play as guest (pushed by GuestSocialLogin with "login_mode"): tells the player a guest account
 * is kept on this device only, with "Play now" and the recovery of a protected guest account. The
 * guest user goes to the provider on "login_with_guest"; a failure goes there too as its message
 * (the provider reports it) and is shown; leaving the screen is a cancel. In a quick play-as-guest
 * the screen plays at once, without the player's tap.
 */
internal class GuestLoginFragment : ProviderLoginFragment<GuestLoginViewModel>() {

    override val layoutRes: Int get() = R.layout.sdk_fragment_guest_login

    override val resultKey: String get() = LoginResults.KEY_LOGIN_WITH_GUEST

    /**
     * Stops the automatic play from running again if observeResults is called a second time on
     * this instance.
     */
    private var autoPlayed = false

    override fun getViewModelClass(): Class<GuestLoginViewModel> = GuestLoginViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun getTitleResId(): Int? = R.string.sdk_guest_login_title

    override fun setupViews() {
        super.setupViews()
        binding.lblMessage?.setText(R.string.sdk_guest_login_message)
        binding.btnSubmit?.setOnClickListener { viewModel.playAsGuest() }
        binding.btnFirstLink?.setOnClickListener { pushFragment(GuestForgotPasswordFragment()) }
    }

    override fun observeResults() {
        viewModel.loginState.handleResults { userInfo -> answerUser(userInfo) }
        // Play starts only after the results are observed, so the guest user it produces is
        // handled. Any other mode, or none, waits for the tap.
        if (!autoPlayed && arguments?.getParcelable<LoginMode>(SdkKeys.LOGIN_MODE) == LoginMode.QuickLogin(LoginAction.PLAY_AS_GUEST)) {
            autoPlayed = true
            viewModel.playAsGuest()
        }
    }

    override fun onFailure(message: String?) {
        super.onFailure(message)
        // super handles the failure first. A null or blank message goes no further, so the
        // provider hears nothing on that path.
        if (!message.isNullOrBlank()) answerError(message)
    }
}
