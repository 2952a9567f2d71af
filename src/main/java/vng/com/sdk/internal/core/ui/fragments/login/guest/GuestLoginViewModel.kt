/*
 * Drives the guest login screen: playAsGuest hands the inherited login a SocialUserInfo that
 * carries only the GUEST type, together with the injected game info, so the user types no
 * credentials.
 */
package vng.com.sdk.internal.core.ui.fragments.login.guest

import javax.inject.Inject
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.SendLogUseCase
import vng.com.sdk.internal.UserInfoUseCase2
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginViewModel

/**
 * Play as guest: the login use case's guest request makes (or finds) the guest account of this
 * device; nothing is typed.
 */
internal class GuestLoginViewModel @Inject constructor(
    loginUseCase: UserInfoUseCase2,
    private val gameInfo: GameInfo,
    override val loginSuccessUseCase: SendLogUseCase?
) : LoginViewModel(loginUseCase) {

    /**
     * The form the object graph builds (login use case and game info only): the after-login
     * bookkeeping is then left to the login screen the session is handed to.
     */
    constructor(loginUseCase: UserInfoUseCase2, gameInfo: GameInfo) : this(loginUseCase, gameInfo, null)

    /**
     * Fixed at GUEST. The login screen's view model differs here: its provider follows the type
     * the user picked.
     */
    override val provider: LoginType
        get() = LoginType.GUEST

    fun playAsGuest() {
        // Only the login type is set on the SocialUserInfo; every other field keeps its
        // constructor default.
        login(gameInfo, SocialUserInfo(loginType = LoginType.GUEST))
    }
}
