/*
 * The screen runs in order. handleAction opens the secure session once, and observeResults turns
 * each state of SecureAccountTwoViewModel.secureInfo into a spinner, a message or a row of channel
 * buttons. A channel button pushes that channel's linking screen with the session. The linking
 * screen answers through a fragment result under NAVIGATE_RESULT_KEY, which is stored through the
 * view model before the screen finishes. finishWith is the single exit for both the linked and the
 * unlinked outcome.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.BroadcastHelper
import vng.com.sdk.internal.EventNames
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.Result2 as EventResult2
import vng.com.sdk.internal.SecureAccountFragmentType
import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.setOnClick
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.widgets.shortTitleRes

/**
 * The secure-account (account linking) screen that PASS.linkingAccount opens. It opens a secure
 * session for the signed-in user and offers one button per channel the server allows (email,
 * Zing ID); a button opens that channel's linking screen (SecureAccountFragmentType) with the
 * session under "secure_channels". When a linking screen reports a linked account, the session is
 * stored and the game's SecureAccountListener hears onSuccess (EVENT_LINKING_ACCOUNT carrying
 * true); cancel, or a session that cannot be opened and is dismissed, gives onCancel.
 */
internal class SecureAccountFragment : BaseFragment<SecureAccountBinding, SecureAccountTwoViewModel>() {

    /**
     * Set by the first finishWith call, so a cancel tap racing a linking answer broadcasts only
     * one result and invalidates the session at most once.
     */
    private var isDone = false

    override fun getViewModelClass(): Class<SecureAccountTwoViewModel> = SecureAccountTwoViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater): SecureAccountBinding = SecureAccountBinding.inflate(inflater)

    override fun shouldShowToolbar(): Boolean = false

    override fun setupViews() {
        super.setupViews()
        binding.btnCancel.setOnClick { finishWith(false) }
        // The linking screens answer through BaseFragment.navigate; the activity is the owner so
        // the answer arrives while this screen waits on the back stack.
        parentFragmentManager.setFragmentResultListener(NAVIGATE_RESULT_KEY, requireActivity()) { _, result ->
            if (result.getBoolean("is_back", false)) return@setFragmentResultListener
            // A bundle without loginType becomes UNKNOWN. completeSecureAccount then stores the
            // session under that type and records no user name, since only EMAIL and ZINGID keep
            // one.
            val loginType = LoginType.fromValue(result.getInt("loginType", LoginType.UNKNOWN.value))
            viewModel.completeSecureAccount(
                loginType,
                result.getString("secureSessionID"),
                result.getString("input_name")
            ) { finishWith(true) }
        }
    }

    override fun handleAction() {
        super.handleAction()
        // The session is opened only from Idle. When the view is rebuilt while the view model
        // survives, the state is already Loading, Success or an error, so no second session is
        // opened.
        if (viewModel.secureInfo.value is Result2.Idle) viewModel.initSecureAccount()
    }

    override fun observeResults() {
        super.observeResults()
        viewModel.secureInfo.onEach {
            // Every state other than Loading hides the spinner. Idle and Loading show nothing
            // else.
            showLoading(it is Result2.Loading)
            when (it) {
                is Result2.Success -> showChannels(it.data)
                is Result2.Error -> showMessage(it.error)
                is Result2.ErrorClient -> showMessage(it.error)
                is Result2.ErrorValidation -> showMessage(it.error)
                else -> {}
            }
        }.collectFlow(lifecycleOwner)
    }

    /** One button per channel of [info] that has a linking screen; a channel is a login type code or short name. */
    private fun showChannels(info: SecureInfo) {
        val container = binding.lltChannels
        // The row is cleared first so that a repeated Success replaces the buttons instead of
        // adding a second set.
        container.removeAllViews()
        // Each channel string is tried as a tracking name, then as a numeric login type code, and
        // strings that match neither are dropped. A type listed twice, for example by name and by
        // code, gets one button. A type without a linking screen class gets none.
        info.secureChannels.orEmpty()
            .mapNotNull { channel -> LoginType.fromTrackingName(channel) ?: channel.toIntOrNull()?.let { LoginType.fromValue(it) } }
            .distinct()
            .filter { type -> SecureAccountFragmentType.values().any { it.loginType == type && it.fragmentClass != null } }
            .forEach { type ->
                val button = Button(requireContext())
                // -1 marks a type with no short title resource, so its profileName is shown
                // instead.
                if (type.shortTitleRes != -1) button.setText(type.shortTitleRes) else button.text = type.profileName
                button.setOnClick { openChannel(type, info) }
                container.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
    }

    private fun openChannel(type: LoginType, info: SecureInfo) {
        // A type whose linking screen cannot be created does nothing on tap.
        val fragment = SecureAccountFragmentType.createFragment(type) ?: return
        // secure_channels is the key ZingSecureAccountViewModel reads back from its saved state to
        // find the session.
        pushFragment(fragment, args = { putParcelable("secure_channels", info) })
    }

    /** Answers the game once and closes the SDK screen; an unused session is closed on the server. */
    private fun finishWith(isLinked: Boolean) {
        if (isDone) return
        isDone = true
        // Only an unlinked exit closes the session on the server. After a link,
        // completeSecureAccount has just saved it.
        if (!isLinked) viewModel.invalidateSecureAccount()
        // Without an activity the session is still invalidated, but the game hears nothing.
        val activity = activity ?: return
        BroadcastHelper.get(activity).send(EventResult2(isLinked), EventNames.EVENT_LINKING_ACCOUNT)
        activity.finish()
    }
}
