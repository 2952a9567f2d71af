/*
 * Holds the state of one login flow and turns a provider's result into a session state that the
 * fragment observes. The fragment calls updateLoginMode first and reads loginButtons or
 * availableButtons to draw the screen. It then feeds provider callbacks into loginWithSocial or
 * onSessionReady; those results reach it through the state published by the inherited login and
 * emitState. Stored user and game configuration come from the secure stores, mostly through
 * readBlocking on the caller's thread; onSessionReady reads the user store from a coroutine
 * instead.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.AcceptPolicyTrackingParam
import vng.com.sdk.internal.BaseRepositoryUseCase2
import vng.com.sdk.internal.BootInfoUseCase2
import vng.com.sdk.internal.BootUseCase
import vng.com.sdk.internal.IpInfoUseCase
import vng.com.sdk.internal.LoginSession
import vng.com.sdk.internal.PopupLoginUseCase2
import vng.com.sdk.internal.SendLogUseCase
import vng.com.sdk.internal.SocialManager
import vng.com.sdk.internal.UpdateUserFromSocialParam
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.UserInfoUseCase2
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.ItemData
import vng.com.sdk.internal.core.data.models.LoginButtonMode
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.ActivityProvider
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.logError
import vng.com.sdk.internal.core.helper.extensions.readData
import vng.com.sdk.internal.core.helper.extensions.readBlocking
import vng.com.sdk.internal.core.helper.locale.LocaleHelper

/**
 * View model of the login screen (LoginFragment and its variants): which login buttons to show,
 * the login mode of the flow, the social providers (through [socialManager]) and the session
 * made from what a provider returns.
 *
 * The constructor takes the screen's whole object graph (LoginMainViewModelFactory); the boot,
 * country, popup and policy use cases are the screen's neighbours, kept for the screens that
 * follow a login.
 */
internal class LoginMainViewModel @Inject constructor(
    private val gameInfo: GameInfo,
    private val ipInfoUseCase: IpInfoUseCase,
    private val bootUseCase: BootUseCase,
    private val popupLoginUseCase: PopupLoginUseCase2,
    loginUseCase: UserInfoUseCase2,
    private val updateUserUseCase: BaseRepositoryUseCase2,
    override val loginSuccessUseCase: SendLogUseCase,
    private val localeHelper: LocaleHelper,
    private val activityProvider: ActivityProvider,
    val socialManager: SocialManager,
    private val policyTrackingUseCase: BootInfoUseCase2,
    private val loginSession: LoginSession,
    private val userConfig: SecureDataStoreSerializer<UserConfig>,
    private val gameConfig: SecureDataStoreSerializer<GameConfig>
) : LoginViewModel(loginUseCase) {

    /** The type of the login under way (UNKNOWN until the user picks one). */
    var selectedType: LoginType = LoginType.UNKNOWN

    /**
     * Follows selectedType, so the fragment's cancel message names whichever type was picked last,
     * or UNKNOWN before any pick.
     */
    override val provider: LoginType
        get() = selectedType

    /** The mode the screen was opened in ("login_mode"); the providers read it from the session. */
    var loginMode: LoginMode = LoginMode.ShowLoginFormMode
        /**
         * Written only through updateLoginMode, which also pushes the mode into the login session.
         */
        private set

    override fun initState(savedStateHandle: SavedStateHandle) {
        // A mode restored from saved state takes effect through updateLoginMode, so the session is
        // updated too. A saved value that is not a LoginMode is ignored.
        super.initState(savedStateHandle)
        (savedStateHandle.get<Any>(KEY_LOGIN_MODE) as? LoginMode)?.let { updateLoginMode(it) }
    }

    fun updateLoginMode(mode: LoginMode) {
        loginMode = mode
        // An existing id is kept, so repeated calls within one flow, from onCreate and from
        // saved-state restore, share a single id.
        loginSession.setLoginMode(mode)
        // A new login flow gets its own id for the login_flow tracking.
        if (loginSession.getRuid() == null) loginSession.generateRuid()
    }

    /**
     * The login buttons: the game's login channel items (boot info) whose social is usable here,
     * in line and index order; without such items, one long button per usable social.
     */
    fun loginButtons(): List<ItemData> {
        // A failure reading the game config is logged and treated as having no configured items,
        // which leads to the generated list.
        val configured = runCatching { gameConfig.readBlocking().bootInfo?.loginChannel?.support?.items }
            .onFailure { it.logError() }
            .getOrNull()
            .orEmpty()
            .filter { it.loginType != LoginType.UNKNOWN && isUsable(SocialType.createFromLoginType(it.loginType)) }
            .sortedWith(compareBy<ItemData> { it.line }.thenBy { it.index })
        if (configured.isNotEmpty()) return configured
        return availableButtons()
    }

    /** The social of the last logged-in user, whose stored session an auto login reuses (null without one). */
    fun lastUserSocialType(): SocialType? =
        runCatching { userConfig.readBlocking().lastUserInfo }.onFailure { it.logError() }.getOrNull()
            ?.let { SocialType.createFromLoginType(it.loginType) }
            ?.takeIf { it != SocialType.UNKNOWN }

    /** Whether the signed-in user is a guest (whose bind maps the guest to an email). */
    fun isGuestSignedIn(): Boolean = userConfig.readBlocking().lastUserInfo?.loginType == LoginType.GUEST

    /**
     * Whether [userInfo] is a guest to be offered the protect screen: not yet bound, and this device
     * has logged in as a guest at least the game's protectAccountCounter times.
     */
    fun shouldProtectGuest(userInfo: UserInfo): Boolean =
        userInfo.loginType == LoginType.GUEST && !userInfo.isBoundAccount() &&
            userConfig.readBlocking().getGuestLoginCount() >= gameInfo.protectAccountCounter

    /** One long button per social usable here, for the options screen. */
    fun availableButtons(): List<ItemData> =
        availableSocialTypes().mapIndexed { index, type ->
            ItemData(loginType = type.loginType, index = index + 1, line = index + 1, loginButtonMode = LoginButtonMode.LONG)
        }

    /**
     * An exception from the manager yields an empty list, so the screen then shows no generated
     * buttons and no options button.
     */
    fun availableSocialTypes(): List<SocialType> =
        runCatching { socialManager.getAvailableSocialTypes() }
            .onFailure { it.logError() }
            .getOrNull()
            .orEmpty()
            .filter { it != SocialType.UNKNOWN }

    /**
     * The first component of validateSocial's result decides. If the call throws, the social
     * counts as unusable.
     */
    private fun isUsable(type: SocialType): Boolean =
        type != SocialType.UNKNOWN && runCatching { socialManager.validateSocial(type).first }.getOrDefault(false)

    /** A provider returned its user: the SDK session is made from it. */
    fun loginWithSocial(socialUserInfo: SocialUserInfo) {
        // The type recorded is the one the provider reported, not necessarily the one set when the
        // button was tapped.
        selectedType = socialUserInfo.loginType
        login(gameInfo, socialUserInfo)
    }

    /**
     * A session exists for the user: a stored one reused by the provider ([isUpdate]) is first
     * refreshed on the server (update-user-from-social) and then goes through the bookkeeping; one
     * made by a login screen is handed on, after the bookkeeping when that screen has none (guest:
     * its user is not yet stored as the last one).
     */
    fun onSessionReady(userInfo: UserInfo, isUpdate: Boolean) {
        // When isUpdate is false, the bookkeeping runs only if this user differs from the stored
        // last user, so a user the login screen already stored is not processed again.
        if (!isUpdate) {
            viewModelScope.launch {
                if (userConfig.readData().lastUserInfo?.userId != userInfo.userId) runLoginSuccess(userInfo)
                // Emitted whether or not the bookkeeping ran, so the fragment always continues
                // with this user.
                emitState(Result2.Success(1, null, userInfo))
            }
            return
        }
        viewModelScope.launch {
            // Every state of the update call is passed on, so the fragment's spinner and failure
            // handling see Loading and errors too. Only a success triggers the bookkeeping, with
            // the refreshed user.
            updateUserUseCase.executeAsFlow(UpdateUserFromSocialParam(gameInfo, userInfo)).collect { result ->
                if (result is Result2.Success) runLoginSuccess(result.data)
                emitState(result)
            }
        }
    }

    /**
     * Whether [userInfo] must accept the personal-data policy (Decree 13) before playing: the
     * boot info enables it and this user has not accepted it yet.
     */
    fun needsPolicyAcceptance(userInfo: UserInfo): Boolean =
        runCatching {
            // A read or check failure is logged and counts as no acceptance needed, so the login
            // is not blocked.
            policyTrackingUseCase.checkBootInfo(gameConfig.readBlocking().bootInfo, userInfo.userId)
        }.onFailure { it.logError() }.getOrDefault(false)

    /**
     * Records that [userInfo] accepted the policy (stored at once, reported to the server in the
     * background and retried later when it fails), then runs [onDone].
     */
    fun acceptPolicy(userInfo: UserInfo, onDone: () -> Unit) {
        viewModelScope.launch {
            // loginType is sent as the type's id.
            val params = hashMapOf<String, Any?>(
                "userID" to userInfo.userId,
                "gameID" to gameInfo.gameID,
                "loginType" to userInfo.loginType.id
            )
            // The flow is collected to completion and its values are discarded. A thrown failure
            // is only logged, and onDone runs either way.
            runCatching { policyTrackingUseCase.executeAsFlow(AcceptPolicyTrackingParam(params)).collect { } }
                .onFailure { it.logError() }
            // Runs inside viewModelScope after the report, so if that scope is cancelled first,
            // onDone never runs.
            onDone()
        }
    }

    companion object {
        /**
         * The same string as LoginResults.LOGIN_MODE. It is read both from the fragment's
         * arguments and from the saved state.
         */
        const val KEY_LOGIN_MODE = "login_mode"
    }
}
