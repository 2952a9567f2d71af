/*
 * Routes the login screen through a fixed chain. setupViews picks what to show, and a provider
 * reports through socialCallback. The view model's loginState feeds onLoggedIn, which runs the
 * update-user screen, then the policy dialog, then the protect-guest check, before deliver sends
 * the result and finishes the activity. Failures and cancels go to onSocialClosed, which either
 * restores the buttons or, for a direct login, ends the flow through endLogin. Fragment fields
 * carry state across view re-creations: delivered keeps onDestroy from sending a second answer,
 * directLoginStarted keeps a provider from starting twice, and protectShown with waitingGuest tell
 * setupViews what to do on return from the protect screen.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.ErrorCode
import vng.com.sdk.internal.LoginAction
import vng.com.sdk.internal.MainSubcomponent
import vng.com.sdk.internal.SdkKeys
import vng.com.sdk.internal.SocialCallback
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.data.models.LoginButtonMode
import vng.com.sdk.internal.core.PassManager
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.logError
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.dialogs.policy13.PolicyDialog
import vng.com.sdk.internal.core.ui.fragments.login.support.SupportLoginFragment
import vng.com.sdk.internal.core.ui.fragments.protectGuest.ProtectGuestFragment
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserFragment
import vng.com.sdk.internal.core.ui.fragments.updateUser.UpdateUserViewModel

/**
 * The SDK's login screen (route: MainActivity with this class and {"login_mode": LoginMode}).
 *
 * It shows one button per login channel; a button runs that social's login through its provider
 * (SocialManager → SocialLoginController), which may open its own screen (email, guest, Zing ID,
 * Apple) on top of this one. What the provider returns becomes the SDK session
 * ([LoginMainViewModel]); the user then goes to the facade's LoginResultHandler on "login_social"
 * with the login mode, and the activity closes. A DirectLogin mode starts its social at once, as a
 * quick play-as-guest starts the guest's; a quick auto login reuses the stored session as an auto
 * login does. A guest's bind goes to the protect-guest screen (mapping the guest to an email), and
 * a guest who has logged in protectAccountCounter times is offered it before playing on.
 * Closing the screen without a user sends the cancel message on the same key.
 */
internal open class LoginFragment : BaseFragment<LoginFragmentBinding, LoginMainViewModel>() {

    /**
     * Set by every path that sends a result or passes the answer to the protect screen. onDestroy
     * sends its cancel only while this is false, so the handler gets one answer per screen.
     */
    private var delivered = false
    /**
     * Shared by the direct-login and auto-login branches of setupViews. Whichever starts a
     * provider sets it, so a later setupViews call starts neither again.
     */
    private var directLoginStarted = false
    // The protect-guest screen was shown; the guest whose login waits behind it (null for a bind).
    private var protectShown = false
    private var waitingGuest: UserInfo? = null

    /**
     * Falls back to ShowLoginFormMode when reading viewModel throws, as checked by
     * hasViewModelSafe.
     */
    protected val loginMode: LoginMode
        get() = if (hasViewModelSafe()) viewModel.loginMode else LoginMode.ShowLoginFormMode

    override fun getViewModelClass(): Class<LoginMainViewModel> = LoginMainViewModel::class.java

    override fun inject(injectionComponent: MainSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun createBinding(inflater: LayoutInflater): LoginFragmentBinding = LoginFragmentBinding.inflate(inflater)

    override fun shouldShowToolbar(): Boolean = false

    override fun getTitleResId(): Int? = R.string.sdk_login_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val mode = arguments?.getParcelable<LoginMode>(LoginMainViewModel.KEY_LOGIN_MODE)
        // A mode from the arguments wins. Without one, the view model's current mode still goes
        // back through updateLoginMode, so the session receives it and a flow id is generated if
        // none exists.
        viewModel.updateLoginMode(mode ?: viewModel.loginMode)
    }

    override fun setupViews() {
        super.setupViews()
        binding.lblTitle.setText(R.string.sdk_login_title)
        binding.btnClose.setOnClickListener { cancelLogin() }
        binding.btnSupport.setOnClickListener { pushFragment(SupportLoginFragment()) }
        // The options screen receives the current mode, so a login started there is reported with
        // the same mode.
        binding.btnOtherOptions.setOnClickListener { pushFragment(LoginOptionsFragment(), args = { putParcelable(LoginMainViewModel.KEY_LOGIN_MODE, loginMode) }) }
        val mode = loginMode
        // Checked before every other branch, and protectShown is never reset, so on any later view
        // creation this branch alone runs.
        if (protectShown) {
            // Back from the protect screen unprotected: the login goes on as the guest, a bind ends.
            waitingGuest?.let { deliver(it) } ?: cancelLogin()
            return
        }
        // A bind by a signed-in guest skips the buttons entirely. Passing null as the guest means
        // a return from the protect screen cancels rather than delivers.
        if (mode == LoginMode.QuickLogin(LoginAction.BIND_ACCOUNT) && viewModel.isGuestSignedIn()) {
            showProtectGuest(null)
            return
        }
        val direct = directSocial(mode)
        if (direct != null) {
            // The buttons stay hidden on return as well: for a direct login, a failure ends the
            // flow instead of showing them (see onSocialClosed).
            binding.loginButtons.isVisible = false
            binding.btnOtherOptions.isVisible = false
            // Once per screen: coming back to the view (a provider's screen closed) does not restart it.
            if (!directLoginStarted) {
                directLoginStarted = true
                startSocialLogin(direct)
            }
            return
        }
        showButtons(loginButtons())
        // An auto login reuses the last user's stored session through that user's provider;
        // without a stored user the form stays.
        if ((mode is LoginMode.AutoLoginMode || mode == LoginMode.QuickLogin(LoginAction.AUTO_LOGIN)) && !directLoginStarted) {
            // lastUserSocialType is null when there is no stored user or its type is UNKNOWN.
            // directLoginStarted then stays false and the buttons shown above remain.
            viewModel.lastUserSocialType()?.let { type ->
                directLoginStarted = true
                startSocialLogin(type)
            }
        }
    }

    /** The social [mode] logs in with at once, without buttons: a direct login's, or the guest for a quick play-as-guest. */
    private fun directSocial(mode: LoginMode): SocialType? = when {
        mode is LoginMode.DirectLogin -> mode.socialType
        // For example, QuickLogin(PLAY_AS_GUEST) yields SocialType.GUEST, so setupViews hides the
        // buttons and starts the guest provider. QuickLogin(AUTO_LOGIN) yields null here and is
        // handled after the buttons are shown.
        mode == LoginMode.QuickLogin(LoginAction.PLAY_AS_GUEST) -> SocialType.GUEST
        else -> null
    }

    /**
     * Shows the protect-guest screen in this screen's mode; it answers the game itself. Back from it
     * without protecting, [guest]'s login goes on (see setupViews); a bind ([guest] null) ends.
     */
    private fun showProtectGuest(guest: UserInfo?) {
        protectShown = true
        waitingGuest = guest
        // Set before the push, so if the activity finishes while the protect screen is up,
        // onDestroy sends no cancel of its own.
        delivered = true
        // Back is allowed only when a guest is waiting, because returning then resumes that
        // guest's login.
        pushFragment(ProtectGuestFragment(), args = {
            putParcelable(SdkKeys.LOGIN_MODE, loginMode)
            putBoolean(SdkKeys.IS_ALLOW_BACK_BUTTON, guest != null)
        })
    }

    /** The buttons this screen shows. */
    protected open fun loginButtons(): List<ItemData> = viewModel.loginButtons()

    /** Whether the "other options" button is shown (some usable social has no button here). */
    protected open fun hasOtherOptions(shown: List<ItemData>): Boolean {
        // For example, with two types shown and three available from the manager, the third makes
        // this true. With nothing shown, any available social makes it true.
        val shownTypes = shown.map { it.loginType }.toSet()
        return viewModel.availableSocialTypes().any { it.loginType !in shownTypes }
    }

    private fun showButtons(items: List<ItemData>) {
        val container = binding.loginButtons
        // Cleared first, so a repeated call replaces the rows rather than adding to them.
        container.removeAllViews()
        // One row per line; long buttons fill their row, short ones share it.
        items.groupBy { it.line }.toSortedMap().values.forEach { line ->
            val row = LinearLayout(container.context).apply { orientation = LinearLayout.HORIZONTAL }
            // Within a row, items keep the order of the list passed in. Rows come out in ascending
            // line order from the sorted map: lines [2, 1, 2] give row 1 with one button, then row
            // 2 with two.
            line.forEach { item -> row.addView(createButton(row, item)) }
            container.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        // Computed from the items actually shown, so the options button appears only when some
        // available social was left out.
        binding.btnOtherOptions.isVisible = hasOtherOptions(items)
    }

    private fun createButton(row: LinearLayout, item: ItemData): Button =
        Button(row.context).apply {
            val name = item.loginType.profileName
            // A SHORT_WITHOUT_TEXT button shows only the first character of the profile name;
            // every other mode uses the full sdk_login_with text.
            text = if (item.loginButtonMode == LoginButtonMode.SHORT_WITHOUT_TEXT) name.take(1)
            else getString(R.string.sdk_login_with, name)
            tag = item.loginType
            // Width 0 with weight 1 splits each row evenly among its buttons, so a lone button
            // spans the whole row.
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            // The item's login type is converted back to a SocialType for the provider; the tag
            // keeps the login type on the view.
            setOnClickListener { startSocialLogin(SocialType.createFromLoginType(item.loginType)) }
        }

    /** Runs [type]'s login through its provider, reporting to this screen. */
    protected fun startSocialLogin(type: SocialType) {
        // Set before the provider starts, so the view model's provider, which the cancel message
        // names, is this type even if the provider fails at once.
        viewModel.selectedType = type.loginType
        try {
            // getInstance and the listener assignment receive the same callback object. An
            // exception while obtaining or starting the provider is caught and handled like a
            // provider failure.
            val handler = viewModel.socialManager.getInstance(type, socialCallback)
            handler.listener = socialCallback
            handler.performActionWithFragment(SocialAction.LOGIN, this)
        } catch (e: Exception) {
            e.logError()
            // When the exception has no message, the fallback text names the type's profile name.
            onSocialClosed(e.message ?: getString(R.string.sdk_login_unavailable, type.loginType.profileName))
        }
    }

    private val socialCallback = object : SocialCallback {
        override fun onUserSuccess(userSocial: SocialUserInfo) {
            viewModel.loginWithSocial(userSocial)
        }

        override fun onSessionUpdated(userInfo: UserInfo, isUpdate: Boolean) {
            viewModel.onSessionReady(userInfo, isUpdate)
        }

        // The three cancel variants pass a null message, so a cancel restores the screen without
        // failure text. Error and failure pass the provider's message on.
        override fun onLoginCanceled(loginType: LoginType, message: String) = onSocialClosed(null)

        override fun onLoginCancelled(loginType: LoginType, message: String) = onSocialClosed(null)

        override fun onLoginDismissed(loginType: LoginType, message: String) = onSocialClosed(null)

        override fun onLoginError(loginType: LoginType, message: String) = onSocialClosed(message)

        override fun onLoginFailed(loginType: LoginType, message: String) = onSocialClosed(message)
    }

    /** A provider ended without a user: the buttons come back, with the failure's message. */
    private fun onSocialClosed(message: String?) {
        // Callbacks and states can arrive after the fragment is detached; nothing is shown or sent
        // then.
        if (!isAdded) return
        if (directSocial(loginMode) != null) {
            // A direct login has no buttons to come back to: the flow ends with the failure.
            endLogin(message?.takeIf { it.isNotBlank() } ?: cancelMessage())
            return
        }
        // setViewVisible(true) brings back a view that may have been hidden while the provider
        // ran.
        showLoading(false)
        setViewVisible(true)
        showMessage(message)
    }

    // Observed once, for the fragment's life: a provider's screen shown in its place (its view then
    // gone) hands its user back before this screen's view comes back.
    private var observing = false

    override fun observeResults() {
        // Without this guard, a new view calling observeResults again would start a second
        // collection, and every state would be handled twice. The collection runs in scope rather
        // than a view scope, so it continues while the view is gone.
        if (observing) return
        observing = true
        viewModel.loginState.onEach { result ->
            when (result) {
                is Result2.Loading -> showLoading(true)
                is Result2.Success -> onLoggedIn(result.data)
                is Result2.Error -> onSocialClosed(result.message)
                is Result2.ErrorClient -> onSocialClosed(result.message)
                is Result2.ErrorValidation -> onSocialClosed(result.message)
                is Result2.Cancel -> onSocialClosed(result.message)
                else -> showLoading(false)
            }
        }.collectIn(scope)
    }

    /**
     * A user the server still asks extra registration info of (register_ext_info, as the after-login
     * bookkeeping LoginUseCase2 answers) fills it in on the update-user screen first.
     */
    private fun onLoggedIn(userInfo: UserInfo) {
        showLoading(false)
        // A null or empty list skips the update screen and goes straight to the policy check.
        if (userInfo.registerExtInfoList.isNullOrEmpty()) return checkPolicy(userInfo)
        val screen = UpdateUserFragment().apply { arguments = bundleOf(UpdateUserViewModel.USER_INFO to userInfo) }
        // The result callback ignores its arguments: however the update screen ends, the policy
        // check runs next.
        addFragment(screen) { _, _ -> checkPolicy(userInfo) }
    }

    /**
     * A user who must first accept the personal-data policy sees the policy dialog: Accept records
     * it and hands the user on, Decline ends the login as cancelled, with the user's session cleared.
     */
    private fun checkPolicy(userInfo: UserInfo) {
        if (!viewModel.needsPolicyAcceptance(userInfo)) {
            deliver(userInfo)
            return
        }
        // Checked only after the no-policy case, so a user who needs no acceptance still reaches
        // deliver while detached; deliver itself stops without an activity.
        if (!isAdded) return
        PolicyDialog.show(childFragmentManager, userInfo.userId) { accepted ->
            if (accepted) viewModel.acceptPolicy(userInfo) { deliver(userInfo) } else {
                // The logout runs before cancelLogin, so the session is already cleared when the
                // cancel is sent.
                PassManager.instance.logout(false)
                cancelLogin()
            }
        }
    }

    /** Hands the user to the LoginResultHandler and closes the SDK's screens. */
    private fun deliver(userInfo: UserInfo) {
        showLoading(false)
        // Without an activity, nothing is sent and no flag changes. The protect check comes after
        // this guard, so a detached fragment never pushes the protect screen.
        val activity = activity ?: return
        // protectShown keeps a guest from being offered protection twice: after returning
        // unprotected, deliver for the waiting guest goes straight to sending.
        if (!protectShown && viewModel.shouldProtectGuest(userInfo)) {
            showProtectGuest(userInfo)
            return
        }
        // Set before the finish, so onDestroy, which runs as the activity finishes, sends no extra
        // cancel.
        delivered = true
        LoginResults.sendLoginResult(activity, userInfo, null, loginMode)
        activity.finish()
    }

    /** The user closed the login: the handler gets the cancel message. */
    protected fun cancelLogin() = endLogin(cancelMessage())

    /** Ends the flow without a user: the handler gets [message]. */
    private fun endLogin(message: String) {
        val activity = activity ?: return
        showLoading(false)
        // The same guard as in deliver, for the path without a user.
        delivered = true
        LoginResults.sendLoginResult(activity, null, message, loginMode)
        activity.finish()
    }

    private fun cancelMessage(): String =
        runCatching { ErrorCode.CANCEL_LOGIN_CODE.formatMessage(viewModel.provider.profileName) }
            .getOrDefault(getString(R.string.sdk_login_cancelled))

    override fun onDestroy() {
        // Closed by back (or by the system) on the first screen: the flow still gets an answer.
        val activity = activity
        // No cancel is sent when an answer was already sent, when the activity is not finishing (a
        // configuration change, for example), or when other screens are on the back stack.
        if (!delivered && activity != null && activity.isFinishing && isFirstScreen()) {
            delivered = true
            LoginResults.sendLoginResult(activity, null, cancelMessage(), loginMode)
        }
        super.onDestroy()
    }

    /**
     * A null activity or controller counts as zero screens, which is treated as the first screen.
     */
    private fun isFirstScreen(): Boolean = (baseActivity?.backStackCount() ?: 0) <= 1

    /**
     * Any exception from the viewModel accessor counts as no view model, so loginMode can always
     * be read.
     */
    private fun hasViewModelSafe(): Boolean = runCatching { viewModel }.isSuccess
}
