/*
 * Reuses the whole login screen flow with its own title, a close button that pops back, and every
 * available social shown as a long button, in the order the manager reports them.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main

import vng.com.sdk.R
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.core.data.models.ItemData

/**
 * The other login options (opened from the login screen's "other options"): one button per
 * social usable in this game, each running the same login flow as the login screen. Back returns
 * to the login screen.
 */
internal class LoginOptionsFragment : LoginFragment() {

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun getTitleResId(): Int? = R.string.sdk_login_other_options

    override fun setupViews() {
        super.setupViews()
        binding.lblTitle.setText(R.string.sdk_login_other_options)
        // Replaces the listener that super.setupViews set. Close pops back to the login screen,
        // and the login is cancelled only when nothing can be popped.
        binding.btnClose.setOnClickListener { if (baseActivity?.fragNavController?.pop() != true) cancelLogin() }
    }

    /**
     * availableButtons gives one LONG button per usable social, each on its own line.
     */
    override fun loginButtons(): List<ItemData> = viewModel.availableButtons()

    /**
     * Always false, since this list already holds every available social.
     */
    override fun hasOtherOptions(shown: List<ItemData>): Boolean = false
}
