/*
 * Shows the signed-in user. setupViews wires the close button, and observeUserInfo binds each
 * value from viewModel.userInfo while the view exists, going back when the user becomes null.
 */
package vng.com.sdk.internal.core.ui.fragments.profile

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.core.helper.extensions.setOnClick
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.ProfileViewModel

/**
 * Shows the signed-in account: its name, user id, login channel and email (a missing value hides
 * its line). Its state is the signed-in user as ProfileViewModel follows it from the stored
 * config; with nobody signed in the screen closes.
 */
class ProfileFragment : BaseFragment<ProfileBinding, ProfileViewModel>() {

    override fun getViewModelClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): ProfileBinding = ProfileBinding.inflate(inflater)

    override fun shouldShowToolbar(): Boolean = false

    override fun setupViews() {
        super.setupViews()
        // Close navigates back with IS_BACK set.
        binding.btnClose.setOnClick { navigate(bundleOf(SdkKeys.IS_BACK to true), isBack = true) }
    }

    override fun observeUserInfo() {
        super.observeUserInfo()
        // Collected in viewScope, so collection stops with the view and the binding is used only
        // while the view exists.
        viewModel.userInfo.onEach { user ->
            if (user == null) {
                // A null user leaves the screen instead of showing empty lines; return skips the
                // binding below.
                navigate(bundleOf(SdkKeys.IS_BACK to true), isBack = true)
                return@onEach
            }
            binding.apply {
                tvDisplayName.text = getString(R.string.sdk_profile_name, user.displayName.orEmpty())
                // The text is set even when the line is hidden, so it holds the format with an
                // empty value.
                tvDisplayName.isVisible = !user.displayName.isNullOrBlank()
                tvUserId.text = getString(R.string.sdk_profile_user_id, user.userId.orEmpty())
                tvUserId.isVisible = !user.userId.isNullOrBlank()
                // The login type line is always shown, using the type's profileName.
                tvLoginType.text = getString(R.string.sdk_profile_login_type, user.loginType.profileName)
                tvEmail.text = getString(R.string.sdk_profile_email, user.email.orEmpty())
                tvEmail.isVisible = !user.email.isNullOrBlank()
            }
        }.collectIn(viewScope)
    }
}
