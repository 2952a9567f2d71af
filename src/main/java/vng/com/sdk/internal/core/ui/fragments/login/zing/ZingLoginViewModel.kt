/*
 * Drives the Zing ID sign-in screen by remembering the last username used and turning an email and
 * password into a user account through the shared social-login use case. The screen can call
 * fetchUserId to prefill its input, then call loginWithEmail, whose results arrive on
 * loginResults. The username is saved before the account request starts, so it is kept even when
 * that request fails.
 */
package vng.com.sdk.internal.core.ui.fragments.login.zing

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.CreateUserFromSocialParam
import vng.com.sdk.internal.SendLogUseCase
import vng.com.sdk.internal.SuspendTask
import vng.com.sdk.internal.UserConfig
import vng.com.sdk.internal.UserInfoUseCase2
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.resources.Result2
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.executeInDataStore
import vng.com.sdk.internal.core.helper.extensions.updateDataStore
import vng.com.sdk.internal.core.ui.fragments.login.main.LoginViewModel

internal class ZingLoginViewModel @Inject constructor(
    private val gameInfo: GameInfo,
    private val createUserFromSocialUseCase: UserInfoUseCase2,
    override val loginSuccessUseCase: SendLogUseCase,
    private val userConfig : SecureDataStoreSerializer<UserConfig>,
) : LoginViewModel(createUserFromSocialUseCase) {
    override val provider: LoginType
        get() = LoginType.ZINGID

    fun fetchUserId(callback: (String) -> Unit) {
        // A missing stored username reaches the callback as an empty string, so the callback never
        // receives null.
        userConfig.executeInDataStore(SuspendTask(onSuccess = { callback(it.getZingUserNameLastLogin().orEmpty()) }))
    }

    fun loginWithEmail(email: String, pass: String) {
        viewModelScope.launch {
            userConfig.updateDataStore { settings ->
                settings.setZingUserNameLastLogin(email)
            }
            // The password travels in the accessToken slot and the email in the userID slot,
            // reusing the social-login parameter shape for Zing ID credentials.
            val info = SocialUserInfo(
                loginType = LoginType.ZINGID,
                accessToken = pass,
                userID = email,
            )
            createUserFromSocialUseCase.executeAsFlow(
                CreateUserFromSocialParam(
                    gameInfo = gameInfo,
                    socialUserInfo = info,
                )
            ).collect { mutableLoginResults.emit(it) }
        }
    }

    /**
     * This flow has no replay or buffer, so results emitted while nothing is collecting
     * loginResults are dropped; the screen must be collecting before loginWithEmail runs.
     */
    private val mutableLoginResults = MutableSharedFlow<Result2<UserInfo>>()
    val loginResults: SharedFlow<Result2<UserInfo>> = mutableLoginResults.asSharedFlow()
}
